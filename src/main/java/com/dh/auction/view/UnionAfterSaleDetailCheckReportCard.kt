package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.aftersale.UnionSaleDetailPicAdapter
import app.binding.UnionAfterSaleCheckReportBinding
import app.util2.TextUtil
import com.dh.auction.bean.mysale.MerchandiseCheckExplainInfoDTO
import com.dh.auction.bean.mysale.MerchandiseDetectionInformationDTO

/**
 * Written for the project from its caller (AfterSaleDetailAct): the collapsible check report card of
 * the after-sale detail screen, used for the after-sale detection record and for the original
 * quality report. Its content is layout_union_after_sale_check_report, reachable through binding:
 * the report lines, the report pictures (picAdapter) and the detection remark.
 */
class UnionAfterSaleDetailCheckReportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: UnionAfterSaleCheckReportBinding =
        UnionAfterSaleCheckReportBinding.inflate(LayoutInflater.from(context))

    val picAdapter = UnionSaleDetailPicAdapter()

    init {
        btnShrinkOrExpand.text = "质检报告"
        binding.rvPic.layoutManager = LinearLayoutManager(context)
        binding.rvPic.adapter = picAdapter
        contentContainer.addView(binding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Lists the report as label/value lines, as the detection source lays it out elsewhere in the
     * app: source 2 is the QA report (defect and normal items), source 3 the guarantee report (the
     * spec description), any other source the spec report. Blank values are left out. The check
     * explanation is added when its flag is set; optionIdList names no shown row.
     */
    fun bindReport(
        detectionSource: Int,
        skuDesc: String,
        specDesc: String,
        evaluationLevel: String,
        cloudDetectionReportDTOList: MerchandiseCheckExplainInfoDTO?,
        detectionInfo: MerchandiseDetectionInformationDTO?,
        optionIdList: List<Long>? = null,
    ) {
        val lines = ArrayList<String>()
        fun add(label: String, value: String?) {
            if (!TextUtil.isBlankOrNullString(value)) lines.add("$label：$value")
        }
        add("成色等级", evaluationLevel)
        when (detectionSource) {
            2 -> {
                add("机况", skuDesc)
                add("瑕疵项", detectionInfo?.defectiveItem)
                add("正常项", detectionInfo?.normalItem)
                add("无法检测项", detectionInfo?.specUnableDetectIds)
            }
            3 -> add("质保说明", specDesc)
            else -> {
                add("机况", skuDesc)
                add("规格", specDesc)
            }
        }
        if (cloudDetectionReportDTOList?.fieldFlag == true) {
            add(cloudDetectionReportDTOList.fieldName ?: "检测说明", cloudDetectionReportDTOList.fieldContent)
        }
        binding.tvModel.text = lines.joinToString("\n")
    }
}
