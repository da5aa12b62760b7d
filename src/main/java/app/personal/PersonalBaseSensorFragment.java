/*
 * Adds event reporting and a delayed survey card to the personal-center fragment, using adapters,
 * views and the binding inherited from the parent fragment. The two click trackers map a tab index
 * and a highlight flag to an event name and a count read from an adapter, then report it.
 * checkAddressVisibility compares the address item's bottom edge with the scroll view's bottom
 * edge on screen, and uses addressExposed as a latch so the show event is sent once per
 * appearance. onAdjPopShown posts surveyTask to run after 10 seconds, and onPause removes it.
 */
package app.personal;

import survey2.SurveyType;

import android.view.View;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.price.BaseEpAc;

import app.util2.LogUtil;
import app.util2.SensorEventReporter;
import app.util2.SensorsUtils;

public abstract class PersonalBaseSensorFragment extends PersonalBaseFragment {

    /**
     * Buffer reused by both getLocationOnScreen calls; slot 1 holds the y value, first for the
     * scroll view and then for the address item.
     */
    public final int[] screenLocation = new int[2];
    /**
     * Set once the show event has been sent, so it is not sent again until the item leaves view or
     * resetAddressExposure clears it.
     */
    public boolean addressExposed = false;
    /**
     * One Runnable instance is both posted and removed, so removeCallbacks can match it; a new
     * lambda on each post would never be cancelled.
     */
    public final Runnable surveyTask = this::showSurveyCard;

    private void showSurveyCard() {
        // The task runs 10 seconds after it is posted, so this check skips binding if the fragment
        // is no longer resumed by then.
        if (isResumed()) {
            String sellType = "";
            UserInfo info = BaseApplication.getUserInfo();
            if (info != null) {
                // Concatenation turns the seller type into text; when there is no user info,
                // sellType stays empty.
                sellType = sellType + info.sellerType;
            }
            BaseEpAc.Companion.bindSurveyCard(rootLayout, SurveyType.SURVEY_TYPE_PERSONAL_CENTER, sellType);
        }
    }

    public void resetAddressExposure() {
        // Clearing the latch first means the show event is sent again if the item is fully in view
        // now.
        addressExposed = false;
        checkAddressVisibility();
    }

    /**
     * Indices 0 to 2 read goodsAdapter at the same index, and 5 and 6 read saleManagerAdapter
     * slots 0 and 1. For example, index 1 with highlight false reports
     * "B2B_APP_BeConfirmedtemClick" with goodsAdapter.getCountAt(1). Index 3 reports -1 only when
     * highlight is false.
     */
    public void trackOrderCountClick(int index, boolean highlight) {
        String s_action = "";

        int orderCount = 0;
        switch (index) {
            case 0:
                s_action = highlight ? "B2B_APP_ConfirmedtemClick" : "B2B_APP_InTestingItemClick";
                orderCount = goodsAdapter.getCountAt(0);
                break;
            case 1:
                s_action = highlight ? "B2B_APP_OnSaleItemClick" : "B2B_APP_BeConfirmedtemClick";
                orderCount = goodsAdapter.getCountAt(1);
                break;
            case 2:
                s_action = highlight ? "B2B_APP_PendingCompletionItemClick" : "B2B_APP_ForSaleItemClick";
                orderCount = goodsAdapter.getCountAt(2);
                break;
            case 3:
                if (highlight) {
                    s_action = "B2B_APP_ALLItemClick";
                } else {
                    s_action = "B2B_APP_EntireItemOrderClick";
                    orderCount = -1;
                }
                break;
            case 5:
                s_action = "B2B_APP_ItemNegotiationClick";
                orderCount = saleManagerAdapter.getCountAt(0);
                break;
            case 6:
                s_action = "B2B_APP_PriceChangeClick";
                orderCount = saleManagerAdapter.getCountAt(1);
                break;
            // Other indices, including 4, still reach the report call with an empty action and a
            // count of 0.
            default:
                break;
        }

        LogUtil.debug("PersonalBaseSensorFragment", "orderCount = " + orderCount + " - s_action = " + s_action);
        SensorEventReporter.reportItemQuantity(s_action, orderCount);
    }

    /**
     * Each case reports inside the switch, so any other index only logs and sends nothing. Index 3
     * always reports a count of 0.
     */
    public void trackOrderStatusClick(int index, boolean highlight) {
        int orderCount = 0;
        switch (index) {
            case 0:
                orderCount = orderAdapter.getCountAt(0);
                if (highlight) {
                    SensorEventReporter.reportSaleOrder("B2B_APP_PendingShipmentOrderClick", orderCount);
                } else {
                    SensorEventReporter.reportSaleOrder("B2B_APP_DirectlyUnshippedOrderClick", orderCount);
                }
                break;
            case 1:
                orderCount = orderAdapter.getCountAt(1);
                if (highlight) {
                    SensorEventReporter.reportSaleOrder("B2B_APP_TimeoutFreezeOrderClick", orderCount);
                } else {
                    SensorEventReporter.reportSaleOrder("B2B_APP_DirectlyNotReceivedOrderClick", orderCount);
                }
                break;
            case 2:
                orderCount = orderAdapter.getCountAt(2);
                if (highlight) {
                    SensorEventReporter.reportSaleOrder("B2B_APP_CanceledOrderClick", orderCount);
                } else {
                    SensorEventReporter.reportSaleOrder("B2B_APP_ReceivedOrdersOrderClick", orderCount);
                }
                break;
            case 3:
                if (highlight) {
                    SensorEventReporter.reportSaleOrder("B2B_APP_ALLItemOrderClick", 0);
                } else {
                    SensorEventReporter.reportSaleOrder("B2B_APP_EntireOrderClick", 0);
                }
                break;
            default:
                break;
        }

        LogUtil.debug("PersonalBaseSensorFragment", "orderCount = " + orderCount);
    }

    public void trackMyAddressClick() {
        LogUtil.debug("PersonalBaseSensorFragment", "MY_ADDRESS_CLICK");
        SensorsUtils.trackEvent("B2B_APP_Myaddressclick");
    }

    public void checkAddressVisibility() {
        final int scrollHeight = scrollView.getHeight();
        LogUtil.debug("PersonalBaseSensorFragment", "scrollHeight = " + scrollHeight);
        // If position 1 has no attached view, nothing happens and the latch keeps its value.
        View addressView = gridLayoutManager.findViewByPosition(1);
        if (null != addressView) {
            // The scroll view is measured first because the next call overwrites the shared
            // buffer.
            scrollView.getLocationOnScreen(screenLocation);
            int scrollBottom = screenLocation[1] + scrollHeight;
            addressView.getLocationOnScreen(screenLocation);
            int y = screenLocation[1];
            int itemBottom = y + addressView.getHeight();
            LogUtil.debug("PersonalBaseSensorFragment", "scrollHeight = " + scrollHeight + " - viewBottom = " + itemBottom);
            // The item's bottom in screen coordinates is compared against the scroll view's
            // bottom in screen coordinates. For example, y=1500 and height 200 give a bottom of
            // 1700, which counts as shown when the scroll view's bottom is at 1800.
            if (itemBottom <= scrollBottom) {
                if (addressExposed) {
                    // The event was already sent for this appearance, so it is not sent twice
                    // while the item stays visible.
                    return;
                }
                addressExposed = true;
                LogUtil.debug("PersonalBaseSensorFragment", "MY_ADDRESS_SHOW");
                SensorsUtils.trackEvent("B2B_APP_Myaddressshow");
            } else {
                // Once any part of the item is below the scroll view's bottom, the latch is
                // cleared so its next full appearance is reported.
                addressExposed = false;
            }
        }
    }

    // Restarts the delayed survey task (10 seconds).
    public final void startPolling() {
        try {
            // Removing the task before posting keeps at most one pending, so repeated calls
            // restart the countdown instead of stacking tasks.
            stopPolling();
            // The delay is 10 × 1000 = 10000 ms.
            binding.getRoot().postDelayed(surveyTask, 10 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPolling() {
        try {
            binding.getRoot().removeCallbacks(surveyTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdjPopShown() {
        if (null != BaseApplication.getUserInfo()) {
            // The log runs only when user info exists, but polling starts in either case.
            LogUtil.debug("PersonalBaseSensorFragment", "showAdjPop = " + BaseApplication.getUserInfo().status + " - " + BaseApplication.getUserInfo().sellerStatus);
        }
        startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending survey task when the fragment pauses, so the card is not bound later
        // from the background.
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
