/*
 * Loads and edits one shop's goods over HTTP on behalf of a view. It fetches the unit list, the
 * category list and a single item. It creates or updates an item from a multipart form and deletes
 * an item by id. Every request carries Constants.SHOP_ID and goes through the shared OKHttpUtil
 * instance with a Callback. A 200 reply is parsed by GsonUtil into the matching model and handed
 * to the view. Any other status hands over a fresh model that holds only that status code, so the
 * view tells the two apart by the code. Transport failures send the exception text to view.error.
 */
package com.solnorex.pos.presenter;

import android.util.Log;

import com.solnorex.pos.DB.Model.OneGoodsModel;
import com.solnorex.pos.DB.Model.ShopSortModel;
import com.solnorex.pos.DB.Model.UnitModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.view.AddCommodityView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddCommodityPresenter {

    /**
     * Set once by the constructor; every callback in this class reports to this view.
     */
    private AddCommodityView view;

    public AddCommodityPresenter(AddCommodityView view) {
        this.view = view;
    }

    public void getinfounit(){
        // Asks for the shop's units; with a SHOP_ID of 12 the path is /goods/units?shop_id=12.
        OKHttpUtil.getInstance().get(String.format("/goods/units?shop_id=%s",Constants.SHOP_ID), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception from reading the body, parsing it or the view call is caught and
                // dropped, and then the view gets no reply for this request.
                try {
                    // The body is read once, before the status check, because an OkHttp response
                    // body can be consumed only a single time.
                    String s = response.body().string();
                    if (response.code()==200){
                        view.getinfounit(GsonUtil.GsonToBean(s,UnitModel.class));
                    }else {
                        // For a non-200 status such as 500, the view gets an otherwise empty
                        // UnitModel whose code is 500.
                        UnitModel unitModel = new UnitModel();
                        unitModel.setCode(response.code());
                        view.getinfounit(unitModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }
    public void getonegoods(int id){
        // Both ids go into the query string; shop 12 and item 7 give /goods/find?shop_id=12&id=7.
        OKHttpUtil.getInstance().get(String.format("/goods/find?shop_id=%s&id=%s",Constants.SHOP_ID,id), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    if (response.code()==200){
                        view.getonegoods(GsonUtil.GsonToBean(s,OneGoodsModel.class));
                    }else {
                        // Same non-200 rule as the unit request: only the status code is set on an
                        // empty OneGoodsModel.
                        OneGoodsModel oneGoodsModel = new OneGoodsModel();
                        oneGoodsModel.setCode(response.code());
                        view.getonegoods(oneGoodsModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }
    public void getinfotype(){
        // Asks for the shop's category list, which the view receives as a ShopSortModel.
        OKHttpUtil.getInstance().get(String.format("/goods/goodsSort/list?shop_id=%s",Constants.SHOP_ID), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    // The raw body is logged before the status is looked at, so non-200 bodies are
                    // logged too.
                    Log.e("dddddddddd",s);
                    if (response.code()==200){
                        view.getinfotype(GsonUtil.GsonToBean(s,ShopSortModel.class));
                    }else {
                        ShopSortModel shopSortModel = new ShopSortModel();
                        shopSortModel.setCode(response.code());
                        view.getinfotype(shopSortModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }


    /**
     * Creates a goods item as a multipart form. The parameters map to fields as follows:
     * onlinePrice is online_goods_price, offlinePrice is offline_goods_price, linePrice is
     * line_price, costPrice is cost_price, amountLimitOnce is amount_limit_once, goodsNum is
     * goods_num and packageFee is package_fee. Ints are sent as decimal text, e.g. 1250 becomes
     * "1250".
     */
    public void insertshop(String name, String type, int onlinePrice, int amountLimitOnce, String unit, File file, int linePrice, int packageFee, int goodsNum, int costPrice, int online_switch, int offline_switch, int offlinePrice,String code){
        // FORM makes the request multipart/form-data, so text fields and the optional picture
        // travel as separate parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With a null file the form carries no goods_pic part and only text fields are sent.
        if (file!=null){
            // picture type is chosen from the last three characters of the file name
            MediaType mediaType;
            String fileName = file.getName();
            String substring = fileName.substring(file.getName().length() - 3);
            // The match is case-sensitive: cake.png goes as image/png, while cake.PNG or cake.jpg
            // both fall to image/jpeg.
            if (substring.equals("png")) {
                mediaType = MediaType.parse("image/png");
            } else {
                mediaType = MediaType.parse("image/jpeg");
            }

            RequestBody requestBody = RequestBody.create(mediaType, file);
            // The part is named goods_pic and keeps the file's own name as its filename.
            builder.addFormDataPart("goods_pic", file.getName(), requestBody);

        }
        // The shop id comes from Constants, not from a parameter, so items are always created in
        // the current shop.
        builder.addFormDataPart("shop_id",""+Constants.SHOP_ID);
        builder.addFormDataPart("goods_name",name);
        builder.addFormDataPart("goods_sort",type);
        builder.addFormDataPart("amount_limit_once",""+amountLimitOnce);
        builder.addFormDataPart("unit",unit);
        builder.addFormDataPart("package_fee",""+packageFee);
        builder.addFormDataPart("line_price",""+linePrice);
        builder.addFormDataPart("goods_num",""+goodsNum);
        builder.addFormDataPart("cost_price",""+costPrice);
        // The two switch values are sent as given, with no check that they are 0 or 1.
        builder.addFormDataPart("online_switch",""+online_switch);
        builder.addFormDataPart("offline_switch",""+offline_switch);
        builder.addFormDataPart("online_goods_price",""+onlinePrice);
        builder.addFormDataPart("offline_goods_price",""+offlinePrice);
        // Because of the string concatenation, a null code is sent as the four letters null rather
        // than leaving the field out.
        builder.addFormDataPart("goods_code", ""+code);
        MultipartBody multipartBody = builder.build();
        // A 200 reply body is parsed as a BaseModel and passed to view.insertshop. Any other
        // status passes a BaseModel that holds only the status code.
        OKHttpUtil.getInstance().post4head("/goods/create", multipartBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status check, for the same single-read reason as
                    // the fetch methods.
                    String s = response.body().string();
                    // Logs the body with the status code appended right after it.
                    LogUtils.v(s + response.code());
                    if (response.code()==200){
                        view.insertshop(GsonUtil.GsonToBean(s,BaseModel.class));
                    }else {
                        BaseModel addModel = new BaseModel();
                        addModel.setCode(response.code());
                        view.insertshop(addModel);
                    }
                }catch (Exception e){
                }
            }
        });

    }


    /**
     * Builds the same form as insertshop plus an id part naming the item to change, and posts it
     * to /goods/update. It reports through view.insertshop, the create callback, with the same
     * split between 200 and non-200 replies.
     */
    public void updateshop(int id,String name,String type, int onlinePrice, int amountLimitOnce, String unit, File file, int linePrice, int packageFee, int goodsNum, int costPrice, int online_switch, int offline_switch, int offlinePrice,String code){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file!=null){
            // picture type is chosen from the last three characters of the file name
            MediaType mediaType;
            String fileName = file.getName();
            String substring = fileName.substring(file.getName().length() - 3);
            if (substring.equals("png")) {
                mediaType = MediaType.parse("image/png");
            } else {
                mediaType = MediaType.parse("image/jpeg");
            }

            RequestBody requestBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart("goods_pic", file.getName(), requestBody);
        }
        // The id part is the only field that insertshop does not send.
        builder.addFormDataPart("id",""+id);
        builder.addFormDataPart("shop_id",""+Constants.SHOP_ID);
        builder.addFormDataPart("goods_name",name);
        builder.addFormDataPart("goods_sort",type);
        builder.addFormDataPart("amount_limit_once",""+amountLimitOnce);
        builder.addFormDataPart("unit",unit);
        builder.addFormDataPart("package_fee",""+packageFee);
        builder.addFormDataPart("line_price",""+linePrice);
        builder.addFormDataPart("goods_num",""+goodsNum);
        builder.addFormDataPart("cost_price",""+costPrice);
        builder.addFormDataPart("online_switch",""+online_switch);
        builder.addFormDataPart("offline_switch",""+offline_switch);
        builder.addFormDataPart("online_goods_price",""+onlinePrice);
        builder.addFormDataPart("offline_goods_price",""+offlinePrice);
        builder.addFormDataPart("goods_code", ""+code);
        MultipartBody multipartBody = builder.build();
        // The reply handling below matches insertshop's, including the code-only BaseModel for a
        // non-200 status.
        OKHttpUtil.getInstance().post4head("/goods/update", multipartBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    LogUtils.v(s + response.code());
                    if (response.code()==200){
                        view.insertshop(GsonUtil.GsonToBean(s,BaseModel.class));
                    }
                    else {
                        BaseModel addModel = new BaseModel();
                        addModel.setCode(response.code());
                        view.insertshop(addModel);
                    }
                }catch (Exception e){
                }
            }
        });

    }

    /**
     * Sends a JSON object with the keys shop_id and id to /goods/delete as an HTTP DELETE with a
     * body, and reports to view.deletesho.
     */
    public void deleteshop(String name,String type,int id){
        Map<String,Object> map = new HashMap<>();
        map.put("shop_id",Constants.SHOP_ID);
        map.put("id",id);

        // GsonUtil turns the map into JSON text. HashMap does not fix the key order, which the
        // JSON object does not need.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().delete("/goods/delete",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    Log.e("dddddddddd",s);
                    if (response.code()==200){
                        // A 200 body is parsed as a plain BaseModel; a non-200 status gives one
                        // that carries only the code.
                        view.deleteshop(GsonUtil.GsonToBean(s,BaseModel.class));
                    }else {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setCode(response.code());
                        view.deleteshop(baseModel);
                    }
                }catch (Exception e){
                }
            }
        });
    }
}
