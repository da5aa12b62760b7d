/*
 * Holds survey inputs; surveyType picks the survey, sellerType can gate it.
 */
package survey2;

public class SurveyParams {
    public String orderNo;
    public String goodsCode;
    public String userId;
    public String cancelTime;
    public long orderAmount;
    public int surveyType;
    public int sellerType;
}
