package com.dh.auction.ui.activity.price

internal class CommitPopupCallback(
    private val module: BuyModule,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Ignored while finishing, so neither popup is touched during teardown.
        if (module.isFinishing) return
        // Response code 1 refreshes the commit popup with the picked address
        if (code == 1) {
            module.mCommitOrdersPopWindow.updateAddress(
                module.mCommitOrdersPopWindow.getCommitData(),
                module.mAddressListPickPopWindow.adapter.getSelectedAddress(),
            )
        }
    }
}
