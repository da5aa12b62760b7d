package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): account endpoints. SMS code (printed, no SMS is sent),
 * login by code (registers the phone on first login) or password, profile, guidance flags, base
 * info, join data, invite code, file upload, forgotten password, logout, log off. The user blob of login and profile is AES-encrypted, as
 * LoginMainViewModel and GetUserInfoViewModel decrypt it.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        StubStore store = s.store;

        s.route(ApiUrls.userVerifyCountUrl, c -> {
            c.required("phone", "请输入手机号");
            // data true: no slider check needed before the SMS code
            return Call.ok(true);
        });
        // slider captcha (VerifyWebActivity): the page's verify param passes when present
        s.route(ApiUrls.userSliderVerifyUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("captchaResult", c.has("captchaVerifyParam") && !Call.blank(c.str("captchaVerifyParam")));
            return Call.ok(d);
        });

        s.route(ApiUrls.sendMsgUrl, c -> {
            c.requireSign();
            String phone = c.required("phone", "请输入正确手机号");
            if (!phone.matches("1\\d{10}")) return Call.fail("400", "请输入正确手机号");
            store.issueSmsCode(phone);
            return Call.ok(null);
        });

        s.route(ApiUrls.loginByCodeUrl, c -> {
            requireEncrypted(c);
            c.requireSign();
            String phone = c.required("phone", "请输入正确手机号");
            if (!store.checkSmsCode(phone, c.str("code"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            return loggedIn(c, store, register(store, phone));
        });

        s.route(ApiUrls.loginByPasswordUrl, c -> {
            requireEncrypted(c);
            c.requireSign();
            String phone = c.required("phone", "请输入正确手机号");
            StubStore.User u = store.user(phone);
            if (u == null || u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(c.str("password"))) {
                return Call.fail(StubStore.CODE_WRONG_PASSWORD, "密码错误");
            }
            return loggedIn(c, store, u);
        });

        // WeChat (no WeChat server here): the authorization code stands for the WeChat account. A
        // code that no phone is bound to answers BU0021; bindwx binds it to a phone checked by its
        // SMS code (registering the phone as the SMS login does) and logs that phone in.
        Map<String, String> wxPhones = new java.util.concurrent.ConcurrentHashMap<>();
        s.route("api/dh/auction/user/app/loginByWX", c -> {
            c.requireSign();
            String phone = wxPhones.get(c.required("wxCode", "微信授权失败"));
            StubStore.User u = phone == null ? null : store.user(phone);
            if (u == null) return Call.fail("BU0021", "微信未绑定账号");
            return loggedIn(c, store, u);
        });
        s.route("api/dh/auction/user/app/bindwx", c -> {
            c.requireSign();
            String wxCode = c.required("jsCode", "微信授权失败");
            String phone = c.required("phone", "请输入正确手机号");
            if (!store.checkSmsCode(phone, c.str("verifyCode"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            StubStore.User u = register(store, phone);
            wxPhones.put(wxCode, phone);
            return loggedIn(c, store, u);
        });

        // change of the bound phone: the old phone's SMS code (UpdatePhoneNumberActivity), then the
        // new phone's (modify_bind2, no real-name check: data "" = bound); or by the account's
        // details (IdentifyInfoActivity: modify_bind3 answers the real-name page, after which
        // fddResult reports it passed and the phone is changed). The stand-in's real-name page
        // passes everyone whose details match.
        s.route(ApiUrls.verifyUpdateBindUrl, c -> {
            c.requireSign();
            StubStore.User u = c.user();
            String phone = c.required("phone", "请输入正确手机号");
            if (!phone.equals(u.phone())) return Call.fail("400", "手机号不正确");
            if (!store.checkSmsCode(phone, c.str("verifyCode"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            return Call.ok(true);
        });
        s.route(ApiUrls.modifyBind2Url, c -> {
            StubStore.User u = c.user();
            String phone = c.required("phone", "请输入正确手机号");
            if (!store.checkSmsCode(phone, c.str("code"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            if (!store.changePhone(u, phone)) return Call.fail("400", "该手机号已注册");
            return Call.ok("");
        });
        Map<Long, String> pendingPhones = new java.util.concurrent.ConcurrentHashMap<>();
        s.route(ApiUrls.modifyBind3Url, c -> {
            String phone = c.required("phone", "请输入正确手机号");
            StubStore.User u = c.userOrNull();
            if (u == null) u = store.user(c.str("oldPhone"));
            String idCard = u == null ? null : u.profile.has("idCard") ? u.profile.get("idCard").getAsString() : "";
            if (u == null || !idCard.equalsIgnoreCase(c.str("idCard")) || store.user(phone) != null) {
                return Call.fail("500", "系统无法匹配账号信息，请填写正确的身份信息");
            }
            pendingPhones.put(u.id(), phone);
            return Call.ok(s.baseUrl() + "/static/inapp_h5/index.html#/faceVerify?userId=" + u.id());
        });
        s.route(ApiUrls.fddResultUrl, c -> {
            StubStore.User u = c.has("id") ? c.user() : store.user(c.str("oldPhone"));
            String phone = u == null ? null : pendingPhones.remove(u.id());
            if (phone == null) return Call.fail("BU0108", "认证结果获取中");
            JsonObject d = new JsonObject();
            d.addProperty("result", store.changePhone(u, phone));
            return Call.ok(d);
        });

        s.route("api/dh/auction/user/app/auctionForgetPassword", c -> {
            c.requireSign();
            String phone = c.required("phone", "请输入正确手机号");
            if (!store.checkSmsCode(phone, c.str("code"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            store.userOrRegister(phone).passwordMd5 = c.required("password", "请输入密码").toLowerCase();
            return Call.ok(true);
        });

        s.route(ApiUrls.profileUrl, c -> {
            // GetUserInfoViewModel signs it; RequestOtherTwoUtil.getUserInfo sends it without a sign
            if (!Call.blank(c.header("sign"))) c.requireSign();
            return Call.okSecret(c.user().profile);
        });

        s.route(ApiUrls.logoutUrl, c -> {
            store.logout(c.token(), c.userOrNull());
            return Call.ok(true);
        });

        // log off (LogOffViewModel): the SMS code of type 6 is checked, then what the account still holds, in the order
        // of the log-off page's conditions: orders not finished (1 to 4: not done 5 or cancelled 6, CB0151), a margin or
        // seller deposit (CB0152), a wallet balance (BU0102), after-sale requests not ended (not 5, CB0154), its seller
        // side in force (sellerStatus 1, BU0103), a withdrawal from the 充值缴费账户 in process (CB0157), a balance in that
        // account (for which the app names no code: listed in words, which the result screen shows as they are). One code
        // fails: that code; more, or the words: BU0104 with them as a JSON array in message
        // (LogOffViewModel.getCheckFailList); none: true, and logoff removes the account
        s.route(ApiUrls.verifyLogoffUrl, c -> {
            c.requireSign();
            StubStore.User u = c.user();
            String phone = c.required("phone", "请输入正确手机号");
            if (!store.checkSmsCode(phone, c.str("verifyCode"))) {
                return Call.fail(StubStore.CODE_WRONG_SMS_CODE, "验证码错误");
            }
            List<String> failed = new ArrayList<>();
            if (u.list("order").stream().anyMatch(o -> o.get("status").getAsInt() < 5)) failed.add("CB0151");
            if ((u.profile.has("margin") ? u.profile.get("margin").getAsLong() : 0)
                    + (u.profile.has("sellerMargin") ? u.profile.get("sellerMargin").getAsLong() : 0) > 0) failed.add("CB0152");
            if (MoneyApi.walletBalance(store, u) > 0) failed.add("BU0102");
            if (u.list("afterSale").stream().anyMatch(a -> a.get("afterSaleOrderStatus").getAsInt() != 5)) failed.add("CB0154");
            if (u.profile.has("sellerStatus") && u.profile.get("sellerStatus").getAsInt() == 1) failed.add("BU0103");
            if (MoneyApi.processingWithdraw(u)) failed.add("CB0157");
            boolean balance = MoneyApi.last(u).get("afterBalanceAmount").getAsLong() != 0;
            if (balance) failed.add("充值缴费账户不为0");
            if (failed.size() == 1 && !balance) return Call.fail(failed.get(0), "不满足注销条件");
            if (!failed.isEmpty()) return Call.fail("BU0104", Call.GSON.toJson(failed));
            return Call.ok(true);
        });

        s.route(ApiUrls.logoffUrl, c -> {
            c.requireSign();
            StubStore.User u = c.user();
            if (!String.valueOf(u.id()).equals(c.str("userId"))) return Call.fail("400", "参数错误");
            store.remove(u, c.token());
            return Call.ok(true);
        });

        // new-user guides: {"newRegisterUser":false} / newRegisterSeller / sellerActivities / platformIntro; data true = saved
        s.route(ApiUrls.updateUserGuidanceUrl, c -> {
            StubStore.User u = c.user();
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) u.profile.add(e.getKey(), e.getValue());
            }
            return Call.ok(true);
        });

        s.route(ApiUrls.baseInfoUpdateUrl, c -> {
            StubStore.User u = c.user();
            for (String k : new String[]{"name", "avatar", "company", "inviteCode", "registerRegion"}) {
                if (c.has(k)) u.profile.addProperty(k, c.str(k));
            }
            return Call.ok(true);
        });

        // seller transaction totals on the personal centre (GetUserInfoViewModel.parseSaleData)
        s.route(ApiUrls.transactionDataUrl, c -> {
            StubStore.User u = c.user();
            JsonObject d = new JsonObject();
            long amount = 0;
            for (JsonObject o : u.list("order")) amount += o.has("totalAmount") ? o.get("totalAmount").getAsLong() : 0;
            d.addProperty("orderCount", u.list("order").size());
            d.addProperty("orderAmount", amount);
            d.addProperty("companyId", u.id());
            return Call.ok(d);
        });

        // join (入驻): a person (PersonalJoinViewModel, type 1) or a company (CompanyJoinViewModel,
        // type 2) submits or changes its data; the stand-in does no review, so the account counts
        // as joined (status 1) at once. The identity confirmation (CONFIRM_H5) answers the path of
        // its H5 page.
        StubServer.Api join = c -> {
            StubStore.User u = c.user();
            c.required("name", "请输入姓名");
            c.required("idCard", "请输入身份证号");
            if (c.num("type", 1) == 2) {
                c.required("company", "请输入企业名称");
                c.required("creditCode", "请输入统一社会信用代码");
            }
            for (String k : new String[]{"name", "idCard", "inviteCode", "registerRegion", "phone", "company", "creditCode", "license"}) {
                if (c.has(k)) u.profile.addProperty(k, c.str(k));
            }
            u.profile.addProperty("type", c.num("type", 1));
            if (c.has("fddVerifyType")) u.profile.addProperty("fddVerifyType", c.num("fddVerifyType", 0));
            if (c.has("indivBusinessFlag")) u.profile.add("indivBusinessFlag", c.get("indivBusinessFlag"));
            u.profile.addProperty("status", 1);
            return Call.ok(s.baseUrl() + "/static/inapp_h5/index.html#/identify");
        };
        s.route(ApiUrls.authSubmitUrl, join);
        s.route(ApiUrls.submitUserUrl, join);
        s.route(ApiUrls.modifyInfoUrl, join);
        s.route(ApiUrls.CONFIRM_H5, c -> {
            c.user();
            return Call.ok(s.baseUrl() + "/static/inapp_h5/index.html#/identify");
        });
        // business manager's invite code (UserBaseAc): kept on the account, which comes back as the profile does
        s.route(ApiUrls.MANAGER_INVAD, c -> {
            StubStore.User u = c.user();
            u.profile.addProperty("inviteCode", c.required("inviteCode", "请输入邀请码"));
            return Call.okSecret(u.profile);
        });

        // file upload (OKHttpUploadUtil): the upload form's parameters, whose host is this server's
        // "oss/upload" (UploadApi), which answers with the url of the stored file
        s.route(ApiUrls.pathAndPointNewUrl, c -> {
            StubStore.User u = c.user();
            JsonObject d = new JsonObject();
            d.addProperty("accessid", "stub");
            d.addProperty("policy", "stub");
            d.addProperty("signature", "stub");
            d.addProperty("callback", "");
            d.addProperty("dir", "upload/" + u.id() + "/" + c.str("type") + "/" + System.nanoTime());
            d.addProperty("host", s.baseUrl() + "/oss/upload");
            return Call.ok(d);
        });
    }

    /** The account of the phone; one that is new registers, not joined yet (status 3, no contract signed). */
    private static StubStore.User register(StubStore store, String phone) {
        boolean isNew = store.user(phone) == null;
        StubStore.User u = store.userOrRegister(phone);
        u.profile.addProperty("newRegisterUser", isNew || u.profile.get("newRegisterUser").getAsBoolean());
        if (isNew) {
            // the new-user right (GoodsApi) runs from here
            u.settings.addProperty("registeredBySms", System.currentTimeMillis());
            u.profile.addProperty("status", 3);
            u.profile.addProperty("signContractStatus", false);
            u.profile.addProperty("buyerSignContractStatus", false);
        }
        return u;
    }

    private static void requireEncrypted(Call c) {
        if (!c.encrypted) throw new Call.Failure("400", "参数错误");
    }

    /** Success of a login: the token (header "token" and cookie "token") and the AES-encrypted UserInfo. */
    private static JsonObject loggedIn(Call c, StubStore store, StubStore.User u) {
        String token = store.login(u);
        c.responseHeaders.put("token", token);
        c.responseHeaders.put("Set-Cookie", "token=" + token + "; Path=/");
        u.profile.addProperty("isLogin", true);
        return Call.okSecret(u.profile);
    }
}
