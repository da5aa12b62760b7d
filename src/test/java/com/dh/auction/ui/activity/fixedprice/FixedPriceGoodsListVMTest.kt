package com.dh.auction.ui.activity.fixedprice

import android.os.Looper
import com.dh.auction.bean.FixedPriceLandingConfig
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.search.ToSearchDetailParams
import com.dh.auction.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The fixed-price landing page: its landing config comes from the server for the entrance
 * the page was opened with; a saved brand/model filter is carried over to the page's new brand
 * list (explicit models kept only where still offered, "all models" mode takes every new model
 * not excluded, brands without series dropped).
 */
@RunWith(RobolectricTestRunner::class)
class FixedPriceGoodsListVMTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun landingConfigIsLoadedForTheEntrance() {
        val vm = FixedPriceGoodsListVM()
        var config: FixedPriceLandingConfig? = null
        vm.getFixedPriceLandingConfig().observeForever { config = it }
        vm.getConfigData(false, "42")
        val end = System.currentTimeMillis() + 10_000
        while (config == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(42, config?.id)
        assertEquals("一口价专场", config?.activityLandingName)
    }

    @Test
    fun savedFilterIsCarriedOverToTheNewBrandList() {
        val newBrands = listOf(
            brand(1, "Apple", model(11, "iPhone 13"), model(12, "iPhone 14"), model(13, "iPhone 15")),
            brand(2, "Huawei", model(21, "Mate 60")),
            brand(3, "Xiaomi") // no series any more
        )
        val saved = ToSearchDetailParams(1)
        // explicit models: 12 still offered (renamed), 19 gone
        saved.brandList.add(ToSearchDetailParams.BrandData(1, "Apple", false,
            mutableListOf(ToSearchDetailParams.ModelData(12, "old name"), ToSearchDetailParams.ModelData(19, "iPhone 9"))))
        // all models of the brand but 21: nothing left besides the excluded one
        saved.brandList.add(ToSearchDetailParams.BrandData(2, "Huawei", true,
            mutableListOf(ToSearchDetailParams.ModelData(21, "Mate 60"))))
        saved.brandList.add(ToSearchDetailParams.BrandData(3, "Xiaomi", true))
        saved.brandList.add(ToSearchDetailParams.BrandData(4, "Gone", true))

        val result = FixedPriceGoodsListVM().getSaveBrandModelList(newBrands, saved)

        assertEquals(listOf(1, 2), result.map { it.brandId })
        val apple = result[0].modelList
        assertEquals(listOf(12), apple.map { it.modelId })
        assertEquals("iPhone 14", apple[0].model)
        assertTrue(apple[0].checked)
        assertTrue(result[1].modelList.isEmpty())

        // "all models" with one excluded: every other model of the brand, checked
        val allBut12 = ToSearchDetailParams(1)
        allBut12.brandList.add(ToSearchDetailParams.BrandData(1, "Apple", true,
            mutableListOf(ToSearchDetailParams.ModelData(12, "iPhone 14"))))
        val all = FixedPriceGoodsListVM().getSaveBrandModelList(newBrands, allBut12)
        assertEquals(listOf(11, 13), all[0].modelList.map { it.modelId })
        assertTrue(all[0].modelList.all { it.checked })

        assertTrue(FixedPriceGoodsListVM().getSaveBrandModelList(emptyList(), saved).isEmpty())
    }

    private fun model(id: Int, name: String) = ScreenBrandForSearch.Model().apply {
        modelId = id
        model = name
    }

    private fun brand(id: Int, name: String, vararg models: ScreenBrandForSearch.Model) = ScreenBrandForSearch.Brand().apply {
        brandId = id
        brand = name
        if (models.isNotEmpty()) {
            serialList.add(ScreenBrandForSearch.Serial().apply { modelList = models.toMutableList() })
        }
    }
}
