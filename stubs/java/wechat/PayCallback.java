// Stand-in for the result callback of the WeChat enterprise-pay (MSE pay) SDK, which no registry here
// serves: the cashier reports its result code and a map with "order_no" and "pay_status".
package wechat;

import java.util.HashMap;

public interface PayCallback {
    void onResult(Integer code, HashMap<String, Object> data);
}
