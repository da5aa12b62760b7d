/*
 * A bottom-sheet popup for picking an address in three steps: province, city, then county. Three
 * equal-width tabs stand for the levels. Checking a tab loads that level's list on the network
 * executor and hands it to the adapter on the main thread. Tapping an item stores it in
 * provinceBean, cityBean or countBean, clears the deeper levels and moves to the next tab. When
 * the county is picked, the three names are reported to the listener and the popup closes. Each
 * request carries a timestamp and an MD5 signature of its query fields plus a salt.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.AddressSelectListAdapter;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.util.SecurityMD5Util;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;

public class AddressListPopWindow extends BasePopWindowWrapper {
    private static final String TAG = "AddressListPopWindow";
    private AuctionOrderTabLayout tabLayout;
    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private ImageView cancelImage;
    private RecyclerView addressRecycler;

    /**
     * Tab labels by level (0 province, 1 city, 2 county). A level that has not been chosen shows
     * the placeholder "选择".
     */
    private String[] items;
    private AddressSelectListAdapter listAdapter;

    /**
     * The chosen beans. A deeper level is cleared whenever a shallower one is picked again, so a
     * county is only ever paired with the current city and province.
     */
    private BeanAddress provinceBean;
    private BeanAddress cityBean;
    private BeanAddress countBean;

    private OnAddressSelectedListener mOnAddressSelectedListener;

    public static interface OnAddressSelectedListener{
         void address(String address);
    }

    public AddressListPopWindow(Context mContext) {
        super(mContext);
        // Full height lets the dimmed mainLayout cover the screen. Focusable lets the popup take
        // key input, such as the back key.
        basePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopWindow.setFocusable(true);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_address_list,null,false);
        tabLayout = view.findViewById(R.id.id_address_type_selector_layout);
        mainLayout = view.findViewById(R.id.id_pop_address_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_address_inner_layout);
        cancelImage = view.findViewById(R.id.id_add_address_cancel_image);
        addressRecycler = view.findViewById(R.id.id_address_list_recycler);

        initData();

        setViewListener();
        return view;
    }

    private void initData(){
        // Placeholders are only created when there are no labels yet, so labels that already exist
        // are kept.
        if (items==null){
            items =new String[]{"选择","选择","选择"};
        }
        tabLayout.setLabelsAndRebuild(items);

        //设置宽
        for (int i=0;i<tabLayout.getChildCount();i++){
            // The cast assumes every tab child is a RadioButton with RadioGroup layout params.
            RadioButton button = (RadioButton) tabLayout.getChildAt(i);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) button.getLayoutParams();
            // Zero width with weight 1 splits the row equally, so each of the three tabs gets a
            // third of it.
            params.width = 0;
            params.weight = 1;
            button.setLayoutParams(params);
        }

        tabLayout.checkTab(1);
        tabLayout.checkTab(0);

        // The adapter is created once and reused. setViewListener, which runs after this, relies
        // on it being non-null.
        if (listAdapter==null){
            listAdapter = new AddressSelectListAdapter();
        }

        addressRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        addressRecycler.setAdapter(listAdapter);
        // The province list is requested directly here, so the first tab has data when the popup
        // opens.
        getProvinceList(0);

    }

    @Override
    protected void setViewListener() {
        // Tapping the dimmed area around the panel closes the popup.
        mainLayout.setOnClickListener(view->{popDismiss();});
        // This empty listener makes the inner panel clickable, so taps inside it are consumed
        // there and do not trigger mainLayout's dismiss.
        innerLayout.setOnClickListener(view -> {});
        cancelImage.setOnClickListener(view->{popDismiss();});

        tabLayout.setOnTabCheckedListener((view,index)->{
            onCheckedChange(index);
        });
        listAdapter.setOnItemClickListener(bean->{onAddressSelect(bean);});

    }



    @Override
    protected void onShowPop() {
        // Neither argument is used by initHeight, so null is passed for both.
        initHeight(null,null);
    }

    @Override
    protected void initHeight(View inflate, WindowManager mWindowManager) {
        // This is posted so the heights are read after layout. Measured sizes are zero before
        // layout has run.
        mainLayout.post(()->{
            final int bottom = innerLayout.getHeight();
            int top = addressRecycler.getTop();
            // The list fills the panel from its own top down to the panel's bottom. For example, a
            // 1200px panel with the list at 300px gives a 900px list. getTop is measured from the
            // list's parent.
            int height = bottom -top;
            LogUtil.debug(TAG,"bottom = "+bottom +" - top = " +top+
            " - height = "+ height);
            ViewGroup.LayoutParams listParmas = addressRecycler.getLayoutParams();
            listParmas.height = height;
            addressRecycler.setLayoutParams(listParmas);
        });
    }

    /**
     * 显示pop
     */
    @Override
    public void showPop(View view) {
        if (basePopWindow==null)return;
        // The popup is centred on the window of the given view. onShowPop then sizes the list.
        basePopWindow.showAtLocation(view, Gravity.CENTER,0,0);
        onShowPop();
    }

    public AddressListPopWindow setOnAddressSelectedListener(OnAddressSelectedListener l){
        this.mOnAddressSelectedListener = l;
        return this;
    }

    /**
     * 地址回调
     * @param address  地址回调
     */
    private void setSelectedAddress(String address){
        // With no listener set, the choice is silently dropped, but the popup still closes.
        if (mOnAddressSelectedListener==null)return;
        mOnAddressSelectedListener.address(address);
    }

    private void onSelectSuccess(){
        if (provinceBean==null)return;
        if (cityBean==null)return;
        if (countBean==null)return;
        // The names are joined with tab characters, for example "P\tC\tX". This runs only after
        // all three levels are set.
        setSelectedAddress(provinceBean.name+"\t"+cityBean.name+"\t"+countBean.name);
        popDismiss();
    }

    private void onAddressSelect(BeanAddress bean){
        // The level being chosen comes from the checked tab, not from the bean, so the same list
        // item means province, city or county depending on the tab.
        final int checkedIndex = tabLayout.getCheckedChildIndex();
        switch (checkedIndex){
            case 0:
                provinceBean = bean;
                cityBean = null;
                countBean = null;
                items[0] = bean.name;
                items[1]= "选择";
                items[2] = "选择";
                tabLayout.checkTab(1);
                break;
            case 1:
                cityBean = bean;
                countBean = null;
                // This case relies on provinceBean being set already; a null here throws on .name.
                items[0] = provinceBean.name;
                items[1] = cityBean.name;
                items[2] = "选择";
                tabLayout.checkTab(2);
                break;
            case 2:
                countBean = bean;
                items[0] = provinceBean.name;
                items[1] =cityBean.name;
                items[2] = countBean.name;
                onSelectSuccess();
                break;
        }
        // The labels are refreshed after every pick. In case 2 this happens after the popup has
        // been dismissed.
        tabLayout.setLabels(items);
    }

    private void onCheckedChange(int index) {
        LogUtil.debug(TAG,"index = "+index);
        // Tab indexes outside 0 to 2 are ignored.
        switch (index){
            case 0:
                getProvinceList(index);
                break;
            case 1:
                getCityList(index);
                break;
            case 2:
                getCountList(index);
                break;
        }
    }

    private void getProvinceList(int index){

        // The blocking request runs on the network executor. The adapter is only updated on the
        // main thread, as RecyclerView requires. A failed request hands null to setDataList.
        AppExecutors.getInstance().getNetworkExecutor().execute(()->{
            final List<BeanAddress> beanList = getProvinceList();

            AppExecutors.getInstance().getMainThreadExecutor().execute(()->{
                listAdapter.setDataList(beanList);
            });

        });

    }

    private void getCityList(int index){
        // A city list needs a province, so without one the user is sent back to the province tab.
        if (provinceBean==null){
            tabLayout.checkTab(0);
            return;
        }
        AppExecutors.getInstance().getNetworkExecutor().execute(()->{
            final List<BeanAddress> beanList = getCityList(provinceBean);
            AppExecutors.getInstance().getMainThreadExecutor().execute(()-> listAdapter.setDataList(beanList));
        });
    }

    private void getCountList(int index){

        // The user is sent back to the first level that has not been chosen yet: the province if
        // it is missing, otherwise the city.
        if (cityBean==null){
            if (provinceBean==null){
                tabLayout.checkTab(0);
                return;
            }else {
                tabLayout.checkTab(1);
                return;
            }
        }

        AppExecutors.getInstance().getNetworkExecutor().execute(()->{
            final List<BeanAddress> beanList = getCountList(cityBean);
            AppExecutors.getInstance().getMainThreadExecutor().execute(()->listAdapter.setDataList(beanList));

        });

    }

    private List<BeanAddress> getCountList(BeanAddress cityAddress){
        // The same timestamp goes into the query, the signature and the request call, so the
        // server can check them against each other.
        final String timestamp = TimeUtil.currentTimeString();
        final String id = cityAddress.id;
        final String params = getCountParams(id,timestamp);
        final String sign = getCountListSign(id,timestamp);
        final String result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(timestamp,sign, "https://api.auction.example/api/dh/auction/user/county/ist"+params);
        return delWithAddressResult(result);
    }

    private String getCountParams(String id,String timestamp){
        final StringBuffer paBuffer = new StringBuffer();
        paBuffer.append("?");
        paBuffer.append("cityId=").append(id).append("&");
        paBuffer.append("timestamp=").append(timestamp);

        final String params = paBuffer.toString();
        LogUtil.debug(TAG,"params = "+params);
        return params;
    }

    private String getCountListSign(String id,String timestamp){
        // Signed text is "cityId=<id>&timestamp=<ts>&<salt>"; the MD5 is used as returned, without
        // upper-casing.
        final StringBuffer sign = new StringBuffer();
        sign.append("cityId=").append(id).append("&");
        sign.append("timestamp=").append(timestamp).append("&");
        sign.append("YOUR_SIGN_SALT");
        final String md5 = SecurityMD5Util.generateMd5(sign.toString());
        LogUtil.debug(TAG,"md5 = "+ md5);
        return md5;
    }

    /**
     * 获取城市列表
     */
    private List<BeanAddress> getCityList(BeanAddress provinceBean) {
        // Same flow as the county request, but keyed by provinceId.
        final String timestamp = TimeUtil.currentTimeString();
        final String id = provinceBean.id;

        final String sign = getCityListSign(id,timestamp);
        final String params = getCityListParams(id,timestamp);
        final String result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(timestamp,sign, "https://api.auction.example/api/dh/auction/user/city/list"+params);

        LogUtil.debug(TAG,"result = "+result);
        return delWithAddressResult(result);
    }

    private String getCityListParams(String id,String timestamp){
        final StringBuffer paBuffer = new StringBuffer();
        paBuffer.append("?");
        paBuffer.append("provinceId=").append(id).append("&");
        paBuffer.append("timestamp=").append(timestamp);

        final String params = paBuffer.toString();
        LogUtil.debug(TAG,"params = "+params);
        return params;
    }

    /**
     * 需要加密的字符串拼接方式
     * provinceId=[provinceId]&timestamp=[时间戳]&[salt]
     */
    private String getCityListSign(String id,String timestamp){
           final StringBuffer sign = new StringBuffer();
           sign.append("provinceId=").append(id).append("&");
           sign.append("timestamp=").append(timestamp).append("&");
           sign.append("YOUR_SIGN_SALT");
           // The digest is returned as generateMd5 produces it, unlike the upper-cased province
           // signature.
           final String md5 = SecurityMD5Util.generateMd5(sign.toString());
           LogUtil.debug(TAG,"md5 = "+ md5);
           return md5;
    }

    /**
     * The province request signs only the timestamp, because it has no parent id.
     */
    private List<BeanAddress> getProvinceList(){
        final String timestamp = TimeUtil.currentTimeString();
        final String sign = getAddressSign(timestamp);
        final String result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(timestamp,sign, "https://api.auction.example/api/dh/auction/user/province/list?timestamp="+timestamp);

        return delWithAddressResult(result);
    }

    /**
     * Returns null for a blank body, a body missing "code" or "data", a code other than "0000", or
     * malformed JSON. Otherwise each element of the data array is parsed by Gson, so an empty
     * array gives an empty list. For example, {"code":"0000","data":[{"id":"1","name":"A"}]} gives
     * one bean.
     */
    private List<BeanAddress> delWithAddressResult(String result){

        LogUtil.debug(TAG,"result = "+result);

        if (TextUtil.isBlankOrNullString(result))return null;
        try {
            final JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data"))return null;
            // getString turns a numeric code into text, so a numeric 0 becomes "0" and does not
            // match "0000".
            final String code = jsonObject.getString("code");
            if (code.equals("0000")){
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                final Gson gson = new Gson();
                List<BeanAddress> list = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                   list.add(gson.fromJson(jsonArray.get(i).toString(),BeanAddress.class));
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 加密字符串拼接方式：timestamp=[时间戳]&[salt]
     */
    private String getAddressSign(String timestamp){
        StringBuffer afterSortList = new StringBuffer();
        afterSortList.append("timestamp=").append(timestamp).append("&").append("YOUR_SIGN_SALT");
        // This digest is upper-cased, unlike the city and county signatures.
        final String md5 = SecurityMD5Util.generateMd5(afterSortList.toString()).toUpperCase();
        LogUtil.debug(TAG,"md5 = "+md5);
        return md5;
    }

    /**
     * Gson fills these fields from the JSON keys "id" and "name". A missing key leaves its field
     * null.
     */
    public static class BeanAddress {
        public String id;
        public String name;
    }
}
