/*
 * Creates units and categories and renames or deletes categories for a shop. Each request sends a
 * JSON object built from a map that always includes Constants.SHOP_ID. The HTTP verb on the shared
 * OKHttpUtil depends on the action: POST for the two creates, PUT for the rename and DELETE for
 * the removal. Replies are parsed into BaseModel and passed to the view. The category calls
 * replace a non-200 reply with a BaseModel that carries only the status code.
 */
package com.solnorex.pos.presenter;

import android.util.Log;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.view.AddSortOrUnitView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddSortOrUnitPresenter {

    /**
     * Set once by the constructor; receives the results of all four requests.
     */
    private AddSortOrUnitView view;

    public AddSortOrUnitPresenter(AddSortOrUnitView view) {
        this.view = view;
    }

    /**
     * Posts the unit name with the shop id. Unlike the category methods, the reply body is parsed
     * and passed to view.insertunit whatever the status code is.
     */
    public void insertunit(String name){
        Map<String,Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("name",name);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/goods/units?shop_id",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                // Logs the body followed by the status code.
                Log.e("wwwwwwwww",s+response.code());
                try {
                    // A body that does not parse as BaseModel, or an exception thrown by the view,
                    // is caught and dropped.
                    view.insertunit(GsonUtil.GsonToBean(s, BaseModel.class));
                }catch (Exception e){}


            }
        });
    }


    /**
     * Creates a category by name. A 200 reply is parsed, and any other status, such as 409,
     * becomes a BaseModel with code 409.
     */
    public void inserttype(String name){
        Map<String,Object> map = new HashMap<>();
        map.put("shop_id",Constants.SHOP_ID);
        map.put("name",name);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/goods/goodsSort/create",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    Log.e("dddddddddd",s);
                    if (response.code()==200){
                        view.inserttype(GsonUtil.GsonToBean(s,BaseModel.class));
                    }else {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setCode(response.code());
                        view.inserttype(baseModel);
                    }
                }catch (Exception e){
                }

            }
        });
    }
    /**
     * Renames the category with the given id using PUT. It reports through view.inserttype, so
     * create and rename results reach the view on one callback.
     */
    public void updatetype(String name,int id){
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("shop_id",Constants.SHOP_ID);
        map.put("name",name);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        // The JSON body holds the keys id, shop_id and name.
        OKHttpUtil.getInstance().put("/goods/goodsSort/update",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    Log.e("dddddddddd",s);
                    if (response.code()==200){
                        view.inserttype(GsonUtil.GsonToBean(s,BaseModel.class));
                    }else {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setCode(response.code());
                        view.inserttype(baseModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }
    /**
     * The category key is sent as category_id here, whereas updatetype sends it as id.
     */
    public void deletetype(int category_id){
        Map<String,Object> map = new HashMap<>();
        map.put("shop_id",Constants.SHOP_ID);
        map.put("category_id",category_id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        // The key travels in a JSON body on a DELETE request. Results go to view.deletetype, split
        // between 200 and non-200 replies as in inserttype.
        OKHttpUtil.getInstance().delete("/goods/goodsSort/del",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    Log.e("dddddddddd",s);
                    if (response.code()==200){
                        view.deletetype(GsonUtil.GsonToBean(s,BaseModel.class));
                    }else {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setCode(response.code());
                        view.deletetype(baseModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }
}
