package app.util2

import android.content.Context
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import org.json.JSONObject

/**
 * Opens the customer-service chat (Qiyu Unicorn) for the "客服" entries. The user and page
 * details that JumpUtils gathers travel with the chat as its custom information.
 */
object UnicornUtil {

    fun openCustomerService(context: Context, params: JSONObject?) {
        LogUtil.debug("UnicornUtil", "openCustomerService = $params")
        Unicorn.openServiceActivity(
            context, "在线客服",
            ConsultSource("sourceUrl", "在线客服", params?.toString() ?: "")
        )
    }
}
