package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the business-information questionnaire of joining
 * (JoinBusiness{Buyer,Seller,Both}Ac: identityType 1 buy, 2 sell, 3 both) and the contract to sign.
 * The questionnaire is the same for every identity; a submission must answer each required question
 * with options of that question, and is kept on the account ("businessAnswer" list). The contract
 * link of an identity is given only after its questionnaire was submitted; a contract by template
 * (templateId, the seller and direct-sale agreements) answers the path of its H5 page. The
 * account's contract list, whose trading contract is signed by opening its signing page.
 */
final class JoinApi {

    private JoinApi() {
    }

    /** questionType 1 single choice, else multiple; extraInputType 1 asks for a text with the option. */
    private static final String QUESTIONS = "["
            + "{\"questionId\":1,\"title\":\"主营品类\",\"questionType\":2,\"required\":true,\"options\":["
            + "{\"optionId\":11,\"content\":\"手机\"},{\"optionId\":12,\"content\":\"平板\"},{\"optionId\":13,\"content\":\"笔记本\"}]},"
            + "{\"questionId\":2,\"title\":\"月交易量\",\"questionType\":1,\"required\":true,\"options\":["
            + "{\"optionId\":21,\"content\":\"100台以下\"},{\"optionId\":22,\"content\":\"100-500台\"},{\"optionId\":23,\"content\":\"500台以上\"}]},"
            + "{\"questionId\":3,\"title\":\"货源渠道\",\"questionType\":1,\"required\":false,\"options\":["
            + "{\"optionId\":31,\"content\":\"回收\"},{\"optionId\":32,\"content\":\"其他\",\"extraInputType\":1,\"extraPlaceholder\":\"请输入渠道\"}]}"
            + "]";
    private static final int VERSION = 3;
    private static final String TRADE_TEMPLATE = "1";

    private static JsonObject contract(String templateId, int userAndPlatform, String title, boolean signed, StubServer s) {
        JsonObject o = new JsonObject();
        if (templateId != null) o.addProperty("templateId", templateId);
        o.addProperty("userAndPlatform", userAndPlatform);
        o.addProperty("docTitle", title);
        o.addProperty("status", signed ? 1 : 0);
        if (signed && templateId != null) {
            o.addProperty("viewpdfUrl", s.baseUrl() + "/static/inapp_h5/index.html#/contract?templateId=" + templateId);
            o.addProperty("downloadUrl", s.baseUrl() + "/static/contract/" + templateId + ".pdf");
        }
        return o;
    }

    static void register(StubServer s) {
        // {url}: reading a business licence (JoinAc), a stand-in for the recognition service that reads no picture: a
        // picture uploaded under the file name of a licence of the seed's "businessLicences" answers that licence, any
        // other picture no data
        s.route(ApiUrls.ocrBusinessLicenseUrl, c -> {
            c.user();
            String name = c.store().uploadNames.getOrDefault(c.required("url", "请上传营业执照"), "");
            for (JsonElement e : c.store().array("businessLicences")) {
                if (name.endsWith(e.getAsJsonObject().get("picture").getAsString())) return Call.ok(e);
            }
            return Call.ok(null);
        });
        // {identityType}
        s.route(ApiUrls.businessQuestionnaireUrl, c -> {
            c.user();
            JsonObject d = new JsonObject();
            d.addProperty("identityType", c.num("identityType", 1));
            d.addProperty("version", VERSION);
            d.add("questions", JsonParser.parseString(QUESTIONS));
            return Call.ok(d);
        });
        // {identityType, version, answers[{questionId, options[{optionId, [extraText]}]}]}
        s.route(ApiUrls.businessAnswerSubmitUrl, c -> {
            StubStore.User u = c.user();
            long type = c.num("identityType", 0);
            if (type < 1 || type > 3) return Call.fail("400", "身份类型错误");
            if (c.num("version", 0) != VERSION) return Call.fail("400", "问卷已更新，请重新填写");
            JsonArray answers = c.get("answers") != null && c.get("answers").isJsonArray() ? c.get("answers").getAsJsonArray() : new JsonArray();
            for (JsonElement q : JsonParser.parseString(QUESTIONS).getAsJsonArray()) {
                JsonObject question = q.getAsJsonObject();
                JsonObject answer = null;
                for (JsonElement a : answers) {
                    if (a.getAsJsonObject().get("questionId").getAsLong() == question.get("questionId").getAsLong()) answer = a.getAsJsonObject();
                }
                if (answer == null) {
                    if (question.get("required").getAsBoolean()) return Call.fail("400", "请完善经营信息");
                    continue;
                }
                JsonArray chosen = answer.getAsJsonArray("options");
                if (chosen.size() == 0 || (question.get("questionType").getAsLong() == 1 && chosen.size() > 1)) {
                    return Call.fail("400", "请完善经营信息");
                }
                for (JsonElement o : chosen) {
                    if (StubStore.find(StubStore.objects(question.getAsJsonArray("options")), "optionId", o.getAsJsonObject().get("optionId").getAsString()) == null) {
                        return Call.fail("400", "选项不存在");
                    }
                }
            }
            JsonObject kept = c.body.deepCopy();
            kept.addProperty("gmtCreated", System.currentTimeMillis());
            u.list("businessAnswer").add(kept);
            u.profile.addProperty("businessInfoSubmitted", true);
            return Call.ok(true);
        });
        // the account's contracts (AgreementActivity): the platform service agreement and the
        // privacy policy (userAndPlatform 1, 2), in force for everyone, and the trading contract
        // to sign (status 1 once signed)
        s.route(ApiUrls.contractListUrl, c -> {
            StubStore.User u = c.user();
            JsonArray list = new JsonArray();
            list.add(contract(null, 1, "平台服务协议", true, s));
            list.add(contract(null, 2, "隐私政策", true, s));
            list.add(contract(TRADE_TEMPLATE, 0, "交易服务协议", u.profile.get("signContractStatus").getAsBoolean(), s));
            return Call.ok(list);
        });
        // {identityType} -> {url, title}; {templateId, timestamp} (signed) -> the page path
        s.route(ApiUrls.signContractUrl, c -> {
            StubStore.User u = c.user();
            if (c.has("templateId")) {
                // the stand-in's e-sign page signs on opening: the trading contract counts as signed
                if (TRADE_TEMPLATE.equals(c.str("templateId"))) {
                    u.profile.addProperty("signContractStatus", true);
                    u.profile.addProperty("buyerSignContractStatus", true);
                }
                return Call.ok(s.baseUrl() + "/static/inapp_h5/index.html#/contract?templateId=" + c.str("templateId") + "&userId=" + u.id());
            }
            String type = c.required("identityType", "身份类型错误");
            boolean submitted = false;
            for (JsonObject a : u.list("businessAnswer")) submitted |= type.equals(a.get("identityType").getAsString());
            if (!submitted) return Call.fail("400", "请先提交经营信息");
            JsonObject d = new JsonObject();
            d.addProperty("url", s.baseUrl() + "/static/inapp_h5/index.html#/contract?identityType=" + type + "&userId=" + u.id());
            d.addProperty("title", "用户入驻协议");
            return Call.ok(d);
        });
    }
}
