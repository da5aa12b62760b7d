/*
 * Lists four inspection kinds; all() builds a new array of them in declaration order on every
 * call.
 */
package app.sticker;

public enum InspectionType {
    BuyerUnbox, BuyerInspection, SellerInspectionImei, SellerInspectionGoodsId;

    public static final InspectionType[] all() {
        return new InspectionType[]{
                BuyerUnbox, BuyerInspection, SellerInspectionImei, SellerInspectionGoodsId
        };
    }
}
