package ru.tordeza.fuelup

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.tordeza.fuelup.ui.loyalty.add.fragment.AddLoyaltyFragment
import ru.tordeza.fuelup.ui.loyalty.list.fragment.LoyaltyListFragment

@RunWith(RobolectricTestRunner::class)
class LoyaltyJobsTest : AppHost() {

    /** A new user opens the loyalty programmes from the drawer and taps [programme] (loyalty/details). */
    private fun openProgramme(phone: String, programme: String) {
        signIn(phone)
        openDrawerItem("Программы лояльности")
        waitFor(LoyaltyListFragment::class.java)
        tapRow(programme)
        waitFor(AddLoyaltyFragment::class.java)
        check(runUntil { viewWithText(programme) != null })
    }

    private fun nextEnabled() = view<View>(R.id.buttonNext).isEnabled

    /** Next on the add screen; the screen closes with success and the list reloads with [brief] under the programme. */
    private fun nextConnects(brief: String) {
        tap("Далее")
        check(runUntil { ShadowToast.getTextOfLatestToast() == "Бонусная карта добавлена" })
        waitFor(LoyaltyListFragment::class.java)
        check(runUntil { viewWithText(brief) != null }) { texts(current).toString() }
    }

    @Test
    fun connectByPhoneWithCode() {
        openProgramme("9160000031", "FuelUp Бонус")
        tap("Далее") // the user's own phone is filled in
        check(runUntil { view<View>(R.id.codeInput).isShown }) { texts(current).toString() }
        type(R.id.codeInput, server.lastLoyaltyCode("79160000031")!!)
        nextConnects("Телефон +79160000031")
    }

    @Test
    fun wrongCodeShowsAlertAndKeepsCodeStep() {
        openProgramme("9160000032", "FuelUp Бонус")
        tap("Далее")
        val code = server.lastLoyaltyCode("79160000032")!!
        type(R.id.codeInput, if (code == "0000") "1111" else "0000")
        tap("Далее")
        check(runUntil { shownText("Неверный код подтверждения") != null })
        tapRow("OK")
        assertTrue(view<View>(R.id.codeInput).isShown)
        type(R.id.codeInput, code)
        nextConnects("Телефон +79160000032")
    }

    @Test
    fun connectByCardNeedsFullNumber() {
        openProgramme("9160000033", "Drive Club")
        type(R.id.cardInput, "123456789012")
        assertFalse(nextEnabled())
        type(R.id.cardInput, "1234567890123")
        assertTrue(nextEnabled())
        nextConnects("Карта •••• 0123")
    }

    @Test
    fun listBannerAndDisconnect() {
        openProgramme("9160000034", "Авто Плюс")
        nextConnects("Подключена")
        assertEquals(
            listOf("Программы лояльности", "Изменить", "СберСпасибо", "Авто Плюс", "Скидки партнёров для всех пользователей FuelUp",
                "Подключена", "Доступные программы", "FuelUp Бонус", "Баллы за каждую заправку на АЗС FuelUp", "Drive Club",
                "Клубная карта автомобилиста"),
            texts(current)
        )
        val banner = (view<androidx.viewpager2.widget.ViewPager2>(R.id.bannerCarousel).getChildAt(0) as RecyclerView).getChildAt(0)
        banner.performClick()
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains("corporatecards") } })

        tap("Изменить")
        var row: View = viewWithText("Подключена")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val remove = row.findViewById<View>(R.id.buttonRemoveLoyalty)
        check(runUntil { remove.isShown })
        remove.performClick()
        tapRow("Да")
        check(runUntil { viewWithText("Подключена") == null && viewWithText("Авто Плюс") != null }) { texts(current).toString() }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
