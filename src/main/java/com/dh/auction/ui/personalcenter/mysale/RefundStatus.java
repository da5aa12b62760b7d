/*
 * Maps a refund status code to its display label, returning "--" for null or any code other than
 * 1, 2 or 3.
 */
package com.dh.auction.ui.personalcenter.mysale;

public final class RefundStatus {

  /**
   * 退款状态 1 补差、2退货、3退款
   */
  public static final String getRefundStatusLabel(Integer status) {
    return (status != null && status == 1) ? "补差" :
           ((status != null && status == 2) ? "退货" :
           ((status != null && status == 3) ? "退款" : "--"));
  }
}
