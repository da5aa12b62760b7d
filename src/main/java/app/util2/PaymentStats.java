/*
 * Keeps payment-flow timestamps and durations in static fields and turns them into
 * "B2B_APP_LCP_orderPayment" tracking events through the shared reporter. Callers set the raw
 * times with the setters as each request or page finishes. Each report method then derives spans
 * from pairs of stamps, builds parallel URL and duration arrays, and sends them. Every report is
 * skipped while flowStartTime is zero or below. Each report also stamps or checks its own marker
 * field, so it fires once until the matching reset method clears that marker.
 */
package app.util2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentStats {
    public static boolean flowActive;
    public static long flowStartTime;
    public static long payStartTime;
    /**
     * Stamped by reportOrderPayment; a non-zero value means that event was already sent, and it is
     * the end point of the span read by getResultSpace.
     */
    public static long resultTime;
    public static long codeInputTime;
    public static long walletDuration;
    public static long payDuration;
    /**
     * Span measured by reportQuickPayStepOne and zero until then; a positive value blocks that
     * report from firing again and is added into the quick-pay step-two total.
     */
    public static long quickPayOneSpace;
    public static long splitCodeVerifyStartTime;
    public static long splitCodeVerifyEndTime;
    /**
     * Holds a time stamp, set to TimeUtil.now() by reportTransPayStepOne; it marks that step as
     * reported and is the end point of getTransPayPageSpace.
     */
    public static long quickPayStepOneDuration;
    public static long transPayStartTime;
    public static long transPayResultTime;
    public static long bidInfoStartTime;
    public static long transPayPageStartTime;
    /**
     * Stamped by reportTransPayStepTwo as its once marker and as the end point of
     * getTransPayPageResultSpace.
     */
    public static long orderPayTime;

    /**
     * Apart from orderJumped, every field the reporter reads or writes is a static of the outer
     * class, so all callers share one flow.
     */
    public static final PaymentStats.PaymentReporter reporter = new PaymentStats.PaymentReporter();

    public static final class PaymentReporter {
        /**
         * Clears every static time except quickPayOneSpace and the two code-verify stamps, which
         * have their own resets; orderJumped is also left as it is.
         */
        public final void reset() {
            this.setFlowStartTime(0);
            this.setWalletDuration(0);
            this.setPayDuration(0);
            this.resetPayStages();
            this.resetTransPayTimes();
            this.resetFlowTimes();
        }

        /**
         * Zeroing resultTime lets reportOrderPayment send again.
         */
        public final void resetPayStages() {
            this.setPayStartTime(0);
            resultTime = 0;
            this.setCodeInputTime(0);
        }

        public final void resetQuickPayOneSpace() {
            quickPayOneSpace = 0;
        }

        /**
         * After this, getCodeVerifySpace returns 0, so reportQuickPayStepTwo stays silent until
         * both stamps are set again.
         */
        public final void resetTransPayStart() {
            this.setCodeVerifyEnd(0);
            this.setCodeVerifyStart(0);
        }

        /**
         * Zeroing quickPayStepOneDuration lets reportTransPayStepOne send again and makes
         * reportTransPayStepTwo return early until it does.
         */
        public final void resetTransPayTimes() {
            this.setTransPayStartTime(0);
            quickPayStepOneDuration = 0;

        }

        /** Set when a finished payment goes on to the order detail. */
        public boolean orderJumped;

        /**
         * orderJumped is the only instance field, so it belongs to this reporter object rather
         * than to the static flow, and no reset method touches it.
         */
        public final void setOrderJumped(boolean orderJumped) {
            this.orderJumped = orderJumped;
        }

        /**
         * Zeroing orderPayTime re-arms reportTransPayStepTwo.
         */
        public final void resetFlowTimes() {
            this.setTransPayPageStartTime(0);
            this.setBidInfoStartTime(0);
            this.setTransPayResultTime(0);
            orderPayTime = 0;
            this.setFlowActive(false);
        }

        /**
         * Needs a started flow and a zero resultTime; resultTime is stamped before the payload is
         * built, so it also serves as the end point of the result span.
         */
        public final void reportOrderPayment(String remark) {
            if (this.getFlowStartTime() <= 0) {
                return;
            }
            if (resultTime > 0) {
                return;
            }
            resultTime = TimeUtil.now();

            try {
                JSONObject data = new JSONObject();
                data.put("doi", this.getFlowStartTime());
                data.put("page_ame", "钱包支付");
                // Example: wallet 300, pay 400, code input 0, payStart 10000 and resultTime 12500
                // give a result span of 2500 and a total of 3200; the same value goes into both
                // duration fields.
                long total = this.getWalletDuration() + this.getPayDuration() + this.getCodeInputTime() + this.getResultSpace();
                data.put("page_load_duration", total);
                data.put("total_duration", total);

                // Each URL is added under the same positive-span test as its duration below, so
                // the two arrays stay index-aligned; a span of 0 drops both entries.
                JSONArray urls = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    urls.put("api/dh/auction/user/pingan/wallet");
                }

                if (this.getPayDuration() > 0) {
                    urls.put("api/dh/auction/order/pay");
                }

                if (this.getResultSpace() > 0) {
                    urls.put("api/dh/auction/order/pay/result/query");
                }

                data.put("api_url_list", urls);
                JSONArray durations = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    durations.put(this.getWalletDuration());
                }

                if (this.getPayDuration() > 0) {
                    durations.put(this.getPayDuration());
                }

                if (this.getResultSpace() > 0) {
                    durations.put(this.getResultSpace());
                }
                data.put("api_load_duration_list", durations);
                data.put("remarks", remark);
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_orderPayment", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * codeCheckTime is the start stamp supplied by the caller; the span from it to now is
         * stored in quickPayOneSpace before the event is built.
         */
        public final void reportQuickPayStepOne(long codeCheckTime) {
            LogUtil.debug("StepSensorThreeUtil", "dealWithQuickPayOneStep = " + this.getFlowStartTime() + " - " + quickPayOneSpace);
            if (this.getFlowStartTime() <= 0) {
                return;
            }
            if (quickPayOneSpace > 0) {
                return;
            }
            long now = TimeUtil.now();
            long quickTime = now - codeCheckTime;
            // Missing stamps or a clock going backwards give 0; because the guard above blocks
            // only a positive value, a 0 here lets a later call report again.
            if (quickTime <= 0 || now <= 0 || codeCheckTime <= 0) {
                quickTime = 0;
            }
            quickPayOneSpace = quickTime;

            try {
                JSONObject data = new JSONObject();
                data.put("doi", this.getFlowStartTime());
                data.put("page_ame", "快捷支付-第一步");
                // Example: wallet 300, pay 400 and a 1200 span give 1900 for both fields; this
                // step lists only the wallet and pay calls.
                long total = this.getWalletDuration() + this.getPayDuration() + quickPayOneSpace;
                data.put("page_load_duration", total);
                data.put("total_duration", total);
                JSONArray urls = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    urls.put("api/dh/auction/user/pingan/wallet");
                }

                if (this.getPayDuration() > 0) {
                    urls.put("api/dh/auction/order/pay");
                }
                data.put("api_url_list", urls);
                JSONArray durations = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    durations.put(this.getWalletDuration());
                }

                if (this.getPayDuration() > 0) {
                    durations.put(this.getPayDuration());
                }
                data.put("api_load_duration_list", durations);
                data.put("remarks", "");
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_orderPayment", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void reportQuickPayStepTwo(String remark) {
            // Read before the reset below, which zeroes both stamps; that reset is what keeps a
            // repeat call from sending this step again.
            long verifySpace = this.getCodeVerifySpace();
            LogUtil.debug("StepSensorThreeUtil", "dealWithQuickPayOneStep = " + this.getFlowStartTime() + " - " + verifySpace);
            if (this.getFlowStartTime() <= 0) {
                return;
            }
            if (verifySpace <= 0) {
                return;
            }
            this.resetTransPayStart();

            try {
                JSONObject data = new JSONObject();
                data.put("doi", this.getFlowStartTime());
                data.put("page_ame", "快捷支付-第二步");
                // Page load covers this step only, while the total also adds the earlier wallet,
                // pay and step-one spans. Example: code input 200, verify 800 and result 0 give
                // 1000; with wallet 300, pay 400 and step one 1200 the total is 2900.
                long pageLoadTime = this.getCodeInputTime() + verifySpace + this.getResultSpace();
                long totalTime = this.getWalletDuration() + this.getPayDuration() + quickPayOneSpace + pageLoadTime;
                data.put("page_load_duration", pageLoadTime);
                data.put("total_duration", totalTime);
                JSONArray urls = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    urls.put("api/dh/auction/user/pingan/wallet");
                }

                if (this.getPayDuration() > 0) {
                    urls.put("api/dh/auction/order/pay");
                }

                // verifySpace is known to be positive here, so the message-check URL and its
                // duration are added without a test, keeping both arrays aligned.
                urls.put("api/dh/auction/user/payment/start/check/message");
                if (this.getResultSpace() > 0) {
                    urls.put("api/dh/auction/order/pay/result/query");
                }
                data.put("api_url_list", urls);
                JSONArray durations = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    durations.put(this.getWalletDuration());
                }

                if (this.getPayDuration() > 0) {
                    durations.put(this.getPayDuration());
                }
                durations.put(verifySpace);
                if (this.getResultSpace() > 0) {
                    durations.put(this.getResultSpace());
                }

                data.put("api_load_duration_list", durations);
                data.put("remarks", remark);
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_orderPayment", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Fires once per flow: the stamp set here both blocks repeats and ends the span from
         * transPayStartTime that getTransPayPageSpace returns.
         */
        public final void reportTransPayStepOne() {
            LogUtil.debug("StepSensorThreeUtil", "dealWithTransPayPage = " + this.getFlowStartTime() + " - " + quickPayStepOneDuration);
            if (this.getFlowStartTime() <= 0) {
                return;
            }
            if (quickPayStepOneDuration > 0) {
                return;
            }
            // Stamped before the total is computed, since getTransPayPageSpace reads this value;
            // without it that span would be 0.
            quickPayStepOneDuration = TimeUtil.now();

            try {
                JSONObject data = new JSONObject();
                data.put("doi", this.getFlowStartTime());
                data.put("page_ame", "转账支付-第一步");
                long total = this.getWalletDuration() + this.getPayDuration() + this.getTransPayPageSpace();
                data.put("page_load_duration", total);
                data.put("total_duration", total);
                JSONArray urls = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    urls.put("api/dh/auction/user/pingan/wallet");
                }

                if (this.getPayDuration() > 0) {
                    urls.put("api/dh/auction/order/pay");
                }
                data.put("api_url_list", urls);
                JSONArray durations = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    durations.put(this.getWalletDuration());
                }

                if (this.getPayDuration() > 0) {
                    durations.put(this.getPayDuration());
                }
                data.put("api_load_duration_list", durations);
                data.put("remarks", "");
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_orderPayment", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Needs reportTransPayStepOne to have run first and orderPayTime still at 0; stamping
         * orderPayTime then blocks repeats and ends the result span.
         */
        public final void reportTransPayStepTwo(String remark) {
            LogUtil.debug("StepSensorThreeUtil", "dealWithTransPayResult = " + this.getFlowStartTime() + " - " + quickPayStepOneDuration + " - " + orderPayTime);
            if (this.getFlowStartTime() <= 0) {
                return;
            }
            if (quickPayStepOneDuration <= 0) {
                return;
            }
            if (orderPayTime > 0) {
                return;
            }

            orderPayTime = TimeUtil.now();

            try {
                JSONObject data = new JSONObject();
                data.put("doi", this.getFlowStartTime());
                data.put("page_ame", "转账支付-第二步");
                // Example: a bid info start 600 after the page start and a result span of 900 give
                // a page load of 1500; the total adds wallet, pay and the step-one page span. The
                // bid info span counts in page load but has no entry of its own in the arrays.
                long pageLoadTime = this.getBidInfoSpace() + this.getTransPayPageResultSpace();
                long totalTime = this.getWalletDuration() + this.getPayDuration() + this.getTransPayPageSpace() + pageLoadTime;
                data.put("page_load_duration", pageLoadTime);
                data.put("total_duration", totalTime);
                JSONArray urls = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    urls.put("api/dh/auction/user/pingan/wallet");
                }

                if (this.getPayDuration() > 0) {
                    urls.put("api/dh/auction/order/pay");
                }

                // The bid/info URL is paired with the result span, so it appears only when that
                // span is positive.
                if (this.getTransPayPageResultSpace() > 0) {
                    urls.put("api/dh/auction/order/bid/info");
                }
                data.put("api_url_list", urls);
                JSONArray durations = new JSONArray();
                if (this.getWalletDuration() > 0) {
                    durations.put(this.getWalletDuration());
                }

                if (this.getPayDuration() > 0) {
                    durations.put(this.getPayDuration());
                }

                if (this.getTransPayPageResultSpace() > 0) {
                    durations.put(this.getTransPayPageResultSpace());
                }
                data.put("api_load_duration_list", durations);
                data.put("remarks", remark);
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_orderPayment", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Subtracts the end stamp from the start stamp, so it is positive only when
         * codeVerifyStart is later; start 5800 and end 5000 give 800, while either stamp at 0
         * gives 0.
         */
        public final long getCodeVerifySpace() {
            long subTime = this.getCodeVerifyStart() - this.getCodeVerifyEnd();
            LogUtil.debug("StepSensorThreeUtil", "getCodeVerifySpace = " + subTime + " - " + this.getCodeVerifyStart() + " - " + this.getCodeVerifyEnd());
            return subTime <= 0 || this.getCodeVerifyStart() <= 0 || this.getCodeVerifyEnd() <= 0 ? 0 : subTime;
        }

        /**
         * Every span getter follows one rule: both stamps and their difference must be positive,
         * else 0, so an unset resultTime of 0 against a payStart of 10000 yields 0 rather than
         * -10000.
         */
        public final long getResultSpace() {
            long subTime = resultTime - this.getPayStartTime();
            LogUtil.debug("StepSensorThreeUtil", "getResultSpace = " + resultTime + " - " + this.getPayStartTime() + " - " + subTime);
            return resultTime <= 0 || this.getPayStartTime() <= 0 || subTime <= 0 ? 0 : subTime;
        }

        /**
         * Span from transPayResultTime to the stamp that reportTransPayStepTwo sets.
         */
        public final long getTransPayPageResultSpace() {
            long subTime = orderPayTime - this.getTransPayResultTime();
            LogUtil.debug("StepSensorThreeUtil", "getTransPayPageResultSpace = " + orderPayTime + " - " + this.getTransPayResultTime() + " - " + subTime);
            return orderPayTime <= 0 || this.getTransPayResultTime() <= 0 || subTime <= 0 ? 0 : subTime;
        }

        /**
         * Span from the transfer page start to the bid info start; only reportTransPayStepTwo uses
         * it.
         */
        public final long getBidInfoSpace() {
            long subTime = this.getBidInfoStartTime() - this.getTransPayPageStartTime();
            LogUtil.debug("StepSensorThreeUtil", "getTransPayPageResultSpace = " + this.getBidInfoStartTime() + " - " + this.getTransPayPageStartTime() + " - " + subTime);
            return this.getBidInfoStartTime() <= 0 || this.getTransPayPageStartTime() <= 0 || subTime <= 0 ? 0 : subTime;
        }

        /**
         * Stays 0 until reportTransPayStepOne has stamped its end point.
         */
        public final long getTransPayPageSpace() {
            long subTime = quickPayStepOneDuration - this.getTransPayStartTime();
            LogUtil.debug("StepSensorThreeUtil", "getTransPayPageSpace = " + quickPayStepOneDuration + " - " + this.getTransPayStartTime() + " - " + subTime);
            return quickPayStepOneDuration <= 0 || this.getTransPayStartTime() <= 0 || subTime <= 0 ? 0 : subTime;
        }

        public final long getWalletDuration() {
            return walletDuration;
        }

        public final void setWalletDuration(long value) {
            walletDuration = value;
        }

        public final long getPayDuration() {
            return payDuration;
        }

        public final void setPayDuration(long value) {
            payDuration = value;
        }

        /**
         * The code-verify accessors read and write the split verify fields that getCodeVerifySpace
         * compares.
         */
        public final long getCodeVerifyStart() {
            return splitCodeVerifyStartTime;
        }

        public final void setCodeVerifyStart(long value) {
            splitCodeVerifyStartTime = value;
        }

        public final long getCodeVerifyEnd() {
            return splitCodeVerifyEndTime;
        }

        public final void setCodeVerifyEnd(long value) {
            splitCodeVerifyEndTime = value;
        }

        public final void setFlowActive(boolean value) {
            flowActive = value;
        }

        public final long getFlowStartTime() {
            return flowStartTime;
        }

        /**
         * Any positive value enables the report methods and becomes their doi; 0 turns all of them
         * into no-ops.
         */
        public final void setFlowStartTime(long value) {
            flowStartTime = value;
        }

        public final long getPayStartTime() {
            return payStartTime;
        }

        /**
         * Start point of getResultSpace; while it is 0, the order payment result span is left out.
         */
        public final void setPayStartTime(long value) {
            payStartTime = value;
        }

        public final long getCodeInputTime() {
            return codeInputTime;
        }

        public final void setCodeInputTime(long value) {
            codeInputTime = value;
        }

        public final long getTransPayStartTime() {
            return transPayStartTime;
        }

        /**
         * Start point of getTransPayPageSpace.
         */
        public final void setTransPayStartTime(long value) {
            transPayStartTime = value;
        }

        public final long getTransPayResultTime() {
            return transPayResultTime;
        }

        /**
         * Start point of getTransPayPageResultSpace.
         */
        public final void setTransPayResultTime(long value) {
            transPayResultTime = value;
        }

        public final long getBidInfoStartTime() {
            return bidInfoStartTime;
        }

        /**
         * End point of getBidInfoSpace, measured from transPayPageStartTime.
         */
        public final void setBidInfoStartTime(long value) {
            bidInfoStartTime = value;
        }

        public final long getTransPayPageStartTime() {
            return transPayPageStartTime;
        }

        public final void setTransPayPageStartTime(long value) {
            transPayPageStartTime = value;
        }

    }
}
