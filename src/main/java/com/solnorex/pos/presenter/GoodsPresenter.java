/*
 * Fetches one page of the shop's goods through RetrofitClient. It hands the parsed GoodsModel1 to
 * view.getgoods, or the error text to view.error. The subscription is tracked in a
 * CompositeDisposable, so cancelAllRequest clears any pending fetch and the presenter stays usable
 * for the next page or search.
 */
package com.solnorex.pos.presenter;

import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.view.GoodsView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GoodsPresenter {
    protected CompositeDisposable disposables = new CompositeDisposable();
    private GoodsView view;

    public GoodsPresenter(GoodsView view) {
        this.view = view;
    }

    public void cancelAllRequest(){
        this.disposables.clear();
    }

    /**
     * The search argument is sent as the search term, and switch is always 1. page and size pass
     * through unchanged.
     */
    public void getgoods(int page,int size,String search){
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        map.put("shop_id", Constants.SHOP_ID);
        map.put("search",search);
        map.put("switch",1);
        RetrofitClient.getInstance()
                .getgoodslist(map)
                .subscribe(new Observer<GoodsModel1>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelAllRequest can cancel this fetch.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GoodsModel1 goodsModel) {
                        // An exception thrown by the view while it shows the page is caught and
                        // dropped.
                        try{
                            view.getgoods(goodsModel);
                        }
                        catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the throwable's toString, which is its class name
                        // followed by its message.
                        view.error(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
