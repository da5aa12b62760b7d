/*
 * Response carrying only the inherited code and message, with isSuccess from BaseBean.
 */
package com.dh.auction.bean;

public final class BeanWithOutData extends BaseBean {
}
