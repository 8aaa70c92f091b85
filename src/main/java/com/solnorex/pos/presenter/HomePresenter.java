/*
 * Requests the income statistics for Constants.SHOP_ID and passes the resulting model to
 * view.incomeStatistics. The subscription is held in a CompositeDisposable, so cancelAllRequest
 * can stop the request and later calls can still start new ones.
 */
package com.solnorex.pos.presenter;

import com.solnorex.pos.DB.Model.IncomeStatisticsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.view.HomeView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HomePresenter {

    private HomeView view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void cancelAllRequest() {
        this.disposables.clear();
    }

    public void incomeStatistics() {
        RetrofitClient.getInstance()
                .incomeStatistics(Constants.SHOP_ID)
                .subscribe(new Observer<IncomeStatisticsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelAllRequest can end this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IncomeStatisticsModel incomeStatisticsModel) {
                        try {
                            // Any exception thrown by the view while it shows the statistics is
                            // caught and dropped.
                            view.incomeStatistics(incomeStatisticsModel);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
