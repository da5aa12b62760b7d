/*
 * Runs a full-height bottom sheet that picks an address one level at a time: province, then city,
 * then district. Each tab change clears the list and schedules a fetch on the disk executor. The
 * fetch sends a signed GET request, parses the JSON reply into BeanAddress items and posts the
 * list back to the main thread for the adapter. Picking an item stores it in province, city or
 * district and relabels the tabs. It then either opens the next tab or, at the level set by
 * stopAtProvince or stopAtCity, reports the result to the listeners and dismisses. The selection
 * fields and selectorTypes are shared by the pick handler, the loaders and reset.
 */
package app.popup;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressSelectListAdapter;
import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.DrawableUtils;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.R;
import com.dh.auction.bean.BeanAddress;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPopup extends BasePopWindow {

    public ConstraintLayout innerLayout;
    public AuctionOrderTabLayout tabLayout;
    public RecyclerView recyclerView;
    public ImageView cancelImage;
    public AddressListener addressListener;
    public ConstraintLayout mainLayout;
    public AddressSelectListAdapter addressAdapter;
    /**
     * Tab labels indexed by level (0 province, 1 city, 2 district); each slot holds a placeholder
     * prompt or the picked name, and applyAddresses also uses it to find the item to highlight.
     */
    public String[] selectorTypes;
    /**
     * Checked before stopAtCity, since it is tested as soon as a province is picked, so it wins
     * when both are set.
     */
    public boolean stopAtProvince = false;
    /**
     * The current picks; choosing a higher level clears the deeper ones.
     */
    public BeanAddress province;
    public BeanAddress city;
    public BeanAddress district;
    public TitleListener titleListener;
    public boolean stopAtCity = false;
    /**
     * While true, applyAddresses drops every list that arrives, and nothing is kept to show later.
     */
    public boolean loading = false;

    /**
     * The window fills the screen height and takes focus, so taps outside the sheet land on
     * mainLayout rather than the screen below.
     */
    public AddressPopup(Context context) {
        super(context);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    /**
     * Views are looked up first because initTabs and bindListeners both dereference them; initTabs
     * must also run before bindListeners, because it creates the adapter that bindListeners
     * attaches to.
     */
    @Override
    public View createView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.pop_window_address_list, null, false);
        tabLayout = rootView.findViewById(R.id.id_address_type_selector_layout);
        mainLayout = rootView.findViewById(R.id.id_pop_address_main_layout);
        innerLayout = rootView.findViewById(R.id.id_pop_address_inner_layout);
        cancelImage = rootView.findViewById(R.id.id_add_address_cancel_image);
        recyclerView = rootView.findViewById(R.id.id_address_list_recycler);
        initTabs();
        bindListeners();
        return rootView;
    }

    public final void initTabs() {
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(context, R.color.white), 16));
        selectorTypes = new String[]{"请选择省", "请选择市", "请选择区"};
        tabLayout.setDefaultBottomStyle(false);
        tabLayout.setLabelsAndRebuild(selectorTypes);
        // Weight 1 with zero width gives each tab an equal share of the row.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            RadioButton rb = (RadioButton) tabLayout.getChildAt(i);
            RadioGroup.LayoutParams rp = (RadioGroup.LayoutParams) rb.getLayoutParams();
            rp.weight = 1;
            rp.width = 0;
            rb.setLayoutParams(rp);
        }
        tabLayout.setItemPadding(4, 10, 5, 10);
        tabLayout.setAllBold();
        // The tab listener is only registered later in bindListeners, so these checks just set the
        // visual state, and the first province load is started explicitly at the end.
        tabLayout.checkTab(1);
        tabLayout.checkTab(0);
        // City and district tabs stay hidden until a province has been picked.
        tabLayout.setItemVisible(false, 1);
        tabLayout.setItemVisible(false, 2);
        addressAdapter = new AddressSelectListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(addressAdapter);
        requestProvinces(0);
    }

    /**
     * Signs the province request: the MD5 of "timestamp=<ts>&" plus the key string, as uppercase
     * hex; the two id-based signers do not uppercase.
     */
    public final String buildSign(String timeStamp) {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("timestamp=").append(timeStamp).append("&").append("YOUR_SIGN_KEY");
        String md5 = HashUtils.md5Hex(sbBuffer.toString()).toUpperCase();
        LogUtil.debug("AddressListPopWindow", "md5 = " + md5);
        return md5;
    }

    /**
     * The network call blocks, so it runs on the disk executor; checked is not used, and the list
     * is always shown as level 0.
     */
    public final void requestProvinces(final int checked) {
        AppExecutors
                .getInstance()
                .getDiskExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadProvinces();
                            }
                        }
                );
    }

    /**
     * Runs on the worker thread: fetches, then hands the result to the main thread.
     */
    private void loadProvinces() {
        loadAddresses(fetchProvinces(), 0);
    }

    /**
     * The query carries only "?timestamp=<ts>", and the same timestamp is passed to getRequest
     * alongside the signature. A failed or empty reply becomes null through parseAddresses.
     */
    public final List<BeanAddress> fetchProvinces() {
        String timeStamp = TimeUtil.currentTimeString();
        String sign = buildSign(timeStamp);
        StringBuilder builder = new StringBuilder();
        builder.append("?").append("timestamp=").append(timeStamp);
        String params = builder.toString();
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timeStamp, sign, ApiUrls.provinceListUrl + params);
        return parseAddresses(result);
    }

    /**
     * Returns null on a blank reply, a missing "code" or "data" key, a code other than "0000", or
     * any JSONException (including "data" not being an array). Otherwise each array element is
     * re-serialized and mapped by Gson, keeping reply order; for example
     * {"code":"0000","data":[{…},{…}]} yields two items.
     */
    public final List<BeanAddress> parseAddresses(String result) {
        LogUtil.debug("AddressListPopWindow", "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return null;
            }
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                JSONArray resultList = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                List<BeanAddress> beanList = new ArrayList<>();
                for (int i = 0; i < resultList.length(); i++) {
                    String provinceString = resultList.get(i).toString();
                    BeanAddress beanAddressSearch = gson.fromJson(provinceString, BeanAddress.class);
                    beanList.add(beanAddressSearch);
                }
                return beanList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adapter and RecyclerView must be touched on the main thread, so the list (possibly null) is
     * posted there.
     */
    public final void loadAddresses(final List<BeanAddress> addresses, final int checked) {
        AppExecutors
                .getInstance()
                .getMainThreadExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                applyAddresses(addresses, checked);
                            }
                        }
                );
    }

    private void applyAddresses(List<BeanAddress> addresses, int checked) {
        // While this flag is set, loaded lists are not shown
        if (loading) {
            return;
        }
        addressAdapter.setData(addresses);
        // selectorTypes[checked] is either the placeholder or the name picked earlier at this
        // level. On revisiting a tab, a matching name highlights the earlier pick and scrolls to
        // it; a negative position skips the scroll.
        if (selectorTypes != null && checked < selectorTypes.length) {
            String selectedName = selectorTypes[checked];
            int position = addressAdapter.selectByName(selectedName);
            if (position < 0) {
                return;
            }
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Without a province there is nothing to query, so the tab is set back to 0 and no request is
     * made.
     */
    public final void requestCities(final int checked) {
        if (province == null) {
            tabLayout.checkTab(0);
            return;
        }
        AppExecutors
                .getInstance()
                .getDiskExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadCities();
                            }
                        }
                );
    }

    /**
     * Reads the province field when the task runs, not when it was scheduled.
     */
    private void loadCities() {
        loadAddresses(fetchCities(province), 1);
    }

    /**
     * Requests cityListUrl with the parent province's id; address must be non-null because its id
     * is read directly.
     */
    public final List<BeanAddress> fetchCities(BeanAddress address) {
        String timeStamp = TimeUtil.currentTimeString();
        String id = address.id;
        // The signed string "provinceId=<id>&timestamp=<ts>&key" and the query use the same id and
        // timestamp.
        String sign = signProvinceQuery(id, timeStamp);
        String params = buildProvinceQuery(id, timeStamp);
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timeStamp, sign, ApiUrls.cityListUrl + params);
        LogUtil.debug("AddressListPopWindow", "result = " + result);
        return parseAddresses(result);
    }

    /**
     * Without a city, the tab falls back to the deepest level that can be loaded: 1 if a province
     * exists, otherwise 0.
     */
    public final void requestDistricts(final int checked) {
        if (city == null) {
            if (province == null) {
                tabLayout.checkTab(0);
            } else {
                tabLayout.checkTab(1);
            }
            return;
        }
        AppExecutors
                .getInstance()
                .getDiskExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadDistricts();
                            }
                        }
                );
    }

    private void loadDistricts() {
        loadAddresses(fetchDistricts(city), 2);
    }

    /**
     * Requests countyListUrl with the city's id, signed over "cityId=<id>&timestamp=<ts>&key".
     */
    public final List<BeanAddress> fetchDistricts(BeanAddress address) {
        String timeStamp = TimeUtil.currentTimeString();
        String id = address.id;
        String params = buildCityQuery(id, timeStamp);
        String sign = signCityQuery(id, timeStamp);
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timeStamp, sign, ApiUrls.countyListUrl + params);
        return parseAddresses(result);
    }

    /**
     * MD5 hex of "cityId=<id>&timestamp=<ts>&" plus the key; the id and timestamp must match those
     * in buildCityQuery or the pair will differ.
     */
    public final String signCityQuery(String id, String timeStamp) {
        StringBuffer addressIdBuffer = new StringBuffer();
        addressIdBuffer.append("cityId=").append(id).append("&timestamp=").append(timeStamp).append("&")
                .append("YOUR_SIGN_KEY");
        String addressIdString = addressIdBuffer.toString();
        String md5 = HashUtils.md5Hex(addressIdString);
        LogUtil.debug("AddressListPopWindow", "md5 = " + md5);
        return md5;
    }

    /**
     * For id "12" and timestamp "T" this returns "?cityId=12&timestamp=T", appended directly to
     * the URL.
     */
    public final String buildCityQuery(String id, String timeStamp) {
        StringBuilder builder = new StringBuilder();
        builder.append("?").append("cityId=").append(id).append("&timestamp=").append(timeStamp);
        String params = builder.toString();
        LogUtil.debug("AddressListPopWindow", "params = " + params);
        return params;
    }

    /**
     * Same scheme as signCityQuery, keyed by provinceId.
     */
    public final String signProvinceQuery(String id, String timeStamp) {
        StringBuffer addressIdBuffer = new StringBuffer();
        addressIdBuffer
                .append("provinceId=").append(id).append("&timestamp=").append(timeStamp).append("&")
                .append("YOUR_SIGN_KEY");
        String addressIdString = addressIdBuffer.toString();
        String md5 = HashUtils.md5Hex(addressIdString);
        LogUtil.debug("AddressListPopWindow", "md5 = " + md5);
        return md5;
    }

    /**
     * Builds "?provinceId=<id>&timestamp=<ts>" for the city list request.
     */
    public final String buildProvinceQuery(String id, String timeStamp) {
        StringBuilder builder = new StringBuilder();
        builder.append("?").append("provinceId=").append(id).append("&timestamp=").append(timeStamp);
        String params = builder.toString();
        LogUtil.debug("AddressListPopWindow", "params = " + params);
        return params;
    }

    /**
     * Only the tab index matters; the group is ignored.
     */
    private void onTabChanged(RadioGroup group, int index) {
        onTabSelected(index);
    }

    /**
     * The list is cleared before each fetch so items from the previous level are not shown while
     * the request runs; indexes other than 0 to 2 do nothing.
     */
    public final void onTabSelected(int checked) {
        LogUtil.debug("AddressListPopWindow", "index = ".concat(String.valueOf(checked)));
        switch (checked) {
            case 0: {
                addressAdapter.clear();
                requestProvinces(checked);
                break;
            }
            case 1: {
                addressAdapter.clear();
                requestCities(checked);
                break;
            }
            case 2: {
                addressAdapter.clear();
                requestDistricts(checked);
                break;
            }
        }
    }

    public void bindListeners() {
        mainLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMainLayoutClick(v);
                    }
                }
        );
        // Giving the inner sheet its own click listener makes it consume taps, so taps inside the
        // sheet do not reach mainLayout and dismiss the popup.
        innerLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onInnerLayoutClick(v);
                    }
                }
        );
        cancelImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelClick(v);
                    }
                }
        );
        tabLayout.setOnTabCheckedListener((group, index) -> onTabChanged(group, index));
        addressAdapter.setOnAddressSelectedListener(address -> onAddressChosen(address));
    }

    /**
     * Tapping the area around the sheet closes the popup.
     */
    @SensorsDataInstrumented
    private void onMainLayoutClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAddressChosen(BeanAddress address) {
        onAddressPicked(address);
    }

    /**
     * The checked tab decides which level the item fills. Tabs 1 and 2 are hidden first and then
     * shown again only as far as the new pick reaches, so re-picking a province hides the deeper
     * tabs from the earlier selection. For example, picking province "A" without stopAtProvince
     * gives labels ["A", city prompt, district prompt] and opens tab 1.
     */
    public final void onAddressPicked(BeanAddress address) {
        int checked = tabLayout.getCheckedChildIndex();
        tabLayout.setItemVisible(false, 1);
        tabLayout.setItemVisible(false, 2);
        LogUtil.debug("AddressListPopWindow", "checked = ".concat(String.valueOf(checked)));
        switch (checked) {
            case 0: {
                province = address;
                city = null;
                district = null;
                // A new province invalidates any city and district, so their labels return to the
                // prompts.
                selectorTypes[0] = address.name;
                selectorTypes[1] = "请选择市";
                selectorTypes[2] = "请选择区";
                if (stopAtProvince) {
                    notifyProvinceSelection();
                } else {
                    tabLayout.checkTab(1);
                    tabLayout.setItemVisible(true, 1);
                }
                break;
            }
            case 1: {
                city = address;
                district = null;
                // Labels are rebuilt from the stored province so all three slots stay consistent.
                selectorTypes[0] = province.name;
                selectorTypes[1] = address.name;
                selectorTypes[2] = "请选择区";
                tabLayout.setItemVisible(true, 1);
                if (stopAtCity) {
                    notifyCitySelection();
                } else {
                    tabLayout.checkTab(2);
                    tabLayout.setItemVisible(true, 2);
                }
                break;
            }
            // The district is the last level, so there is no stop flag check: the selection is
            // always reported here.
            case 2: {
                district = address;
                selectorTypes[0] = province.name;
                selectorTypes[1] = city.name;
                selectorTypes[2] = address.name;
                notifyFullSelection();
                tabLayout.setItemVisible(true, 1);
                tabLayout.setItemVisible(true, 2);
                break;
            }
        }
        // Labels are applied once, after the switch, so they show the new names.
        tabLayout.setLabels(selectorTypes);
    }

    /**
     * Reports only when all three levels are set; otherwise it returns and the popup stays open.
     * The title joins the names with single spaces, for example "P C D".
     */
    public final void notifyFullSelection() {
        if (province == null) {
            return;
        }
        if (city == null) {
            return;
        }
        if (district == null) {
            return;
        }
        notifyTitle(province.name + " " + city.name + " " + district.name);
        dispatchAddress(province, city, district);
        dismiss();
    }

    /**
     * The district is passed as a new empty BeanAddress rather than null, so listeners receive
     * three objects.
     */
    public final void notifyCitySelection() {
        if (province == null) {
            return;
        }
        if (city == null) {
            return;
        }
        notifyTitle(province.name + " " + city.name);
        dispatchAddress(province, city, new BeanAddress());
        dismiss();
    }

    /**
     * City and district are both passed as new empty BeanAddress objects.
     */
    public final void notifyProvinceSelection() {
        if (province == null) {
            return;
        }
        notifyTitle(province.name);
        dispatchAddress(province, new BeanAddress(), new BeanAddress());
        dismiss();
    }

    /**
     * Returns this for chaining. The tab is checked only after the selection fields are nulled, so
     * the tab change happens with the selection already cleared.
     */
    public AddressPopup reset() {
        selectorTypes[0] = "请选择省";
        selectorTypes[1] = "请选择市";
        selectorTypes[2] = "请选择区";
        // All three labels are restored, and only the province tab is shown and checked again.
        tabLayout.setLabels(selectorTypes);
        tabLayout.setItemVisible(false, 1);
        tabLayout.setItemVisible(false, 2);
        addressAdapter.clearSelection();
        province = null;
        city = null;
        district = null;
        tabLayout.checkTab(0);
        return this;
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void dispatchAddress(BeanAddress province, BeanAddress city, BeanAddress district) {
        if (addressListener == null) {
            return;
        }
        addressListener.onAddressSelected(province, city, district);
    }

    /**
     * Does nothing when no title listener is set.
     */
    public final void notifyTitle(String title) {
        if (titleListener == null) {
            return;
        }
        titleListener.onTitleChanged(title);
    }

    /**
     * The cancel icon only closes the popup; no selection is reported.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set to true to ignore lists that arrive; results fetched meanwhile are discarded, not
     * queued.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * When true, picking a province reports it and closes instead of opening the city tab.
     */
    public AddressPopup setStopAtProvince(boolean stopAtProvince) {
        this.stopAtProvince = stopAtProvince;
        return this;
    }

    /**
     * When true, picking a city reports it and closes instead of opening the district tab.
     */
    public AddressPopup setStopAtCity(boolean stopAtCity) {
        this.stopAtCity = stopAtCity;
        return this;
    }

    /**
     * Shown centered over the anchor's window; onShown then starts the height check.
     */
    @Override
    public void show(View anchor) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        onShown();
    }

    /**
     * The arguments are ignored. The work is posted to mainLayout so it runs after layout, when
     * both heights are known.
     */
    @Override
    public void updateHeight(View anchor, WindowManager wm) {
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustInnerHeight();
            }
        });
    }

    /**
     * Zero heights mean layout has not happened yet, so nothing changes. If the sheet is taller
     * than the container it is capped at 90% of the container; for example, main 2000 and inner
     * 2100 set inner to 1800.
     */
    private void adjustInnerHeight() {
        int mainLayoutHeight = mainLayout.getHeight();
        int innerLayoutHeight = innerLayout.getHeight();
        LogUtil.debug("AddressListPopWindow", "mainHeight = " + mainLayoutHeight + " - innerHeight = " + innerLayoutHeight);
        if (innerLayoutHeight <= 0 || mainLayoutHeight <= 0) {
            return;
        }
        if (innerLayoutHeight > mainLayoutHeight) {
            int innerChangeHeight = (int) (mainLayoutHeight * 0.9);
            LogUtil.debug("AddressListPopWindow", "innerChangeHeight = " + innerChangeHeight);
            ViewGroup.LayoutParams params = innerLayout.getLayoutParams();
            params.height = innerChangeHeight;
            innerLayout.requestLayout();
        }
    }

    @Override
    public void onShown() {
        updateHeight(null, null);
    }

    /**
     * For stop levels, the unused arguments are empty BeanAddress objects, never null.
     */
    public interface AddressListener {

        void onAddressSelected(BeanAddress province, BeanAddress city, BeanAddress district);
    }

    /**
     * Receives the picked names joined by spaces.
     */
    public interface TitleListener {

        void onTitleChanged(String title);
    }

    /**
     * Returns this for chaining.
     */
    public AddressPopup setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
        return this;
    }

    public AddressPopup setTitleListener(TitleListener listener) {
        this.titleListener = listener;
        return this;
    }
}
