package ru.tordeza.fuelup

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.tordeza.fuelup.core.extension.formatWithSpaces
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.ui.loyalty.add.fragment.AddLoyaltyFragment
import ru.tordeza.fuelup.ui.loyalty.list.fragment.LoyaltyListFragment
import ru.tordeza.fuelup.ui.main.MainActivity
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
        check(runUntil { seen(view(R.id.codeInput)) }) { texts(current).toString() }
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
        assertTrue(seen(view(R.id.codeInput)))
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
        check(seen(banner))
        banner.performClick()
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains("corporatecards") } })

        tap("Изменить")
        var row: View = viewWithText("Подключена")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val remove = row.findViewById<View>(R.id.buttonRemoveLoyalty)
        check(runUntil { showsImage(remove) }) { "the remove button shows nothing" }
        remove.performClick()
        tapRow("Да")
        check(runUntil { viewWithText("Подключена") == null && viewWithText("Авто Плюс") != null }) { texts(current).toString() }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** A phone user logs in with bank ID from the map's bonus block, then opens the programme's consent. */
    private fun bankIdLoginToBonusDialog(phone: String): Dialog {
        signIn(phone)
        waitFor(MapScreenFragment::class.java)
        tapRow("СберСпасибо")
        check(runUntil { shownText("Войти по Сбер ID") != null })
        var login: View = shownText("Войти по Сбер ID")!!
        while (!login.isClickable) login = login.parent as View
        login.performClick()
        val profile = GlobalContext.get().get<LocalProfile>()
        check(runUntil(60_000) { profile.isLoggedInWithSber && current is MainActivity }) { shown.toString() }
        // Ready for registration: the programme's dialog opens once by itself (in the first main screen that loads the
        // status, which may be the one the login then replaces), else from the map's bonus block. A main screen that
        // loaded the status before the login ended offers the bank-ID login there: its close reloads the status.
        check(runUntil { view<View>(R.id.sberBonusesLayout).hasOnClickListeners() })
        fun sheet() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.ownerActivity == current }
        fun participation() = runUntil(90_000) {
            sheet()?.takeIf { shownText("Войти по Сбер ID") != null }?.findViewById<View>(R.id.buttonClose)?.let {
                check(showsImage(it)) { "the close button shows nothing" }
                it.performClick()
            }
            if (sheet() == null && seen(view(R.id.sberBonusesLayout)) && view<View>(R.id.sberBonusesLayout).performClick())
                runUntil { sheet() != null }
            shownText("Участвовать") != null
        }
        // Status loads still under way may open another sheet on top: the dialog counts once the app has settled.
        check(participation() && run { runFor(3000); participation() }) { texts(current).toString() }
        val dialog = sheet()!!
        assertFalse(dialog.findViewById<View>(R.id.buttonParticipate).isEnabled) // consent comes first
        dialog.findViewById<CheckBox>(R.id.firstCheckbox).performClick()
        return dialog
    }

    @Test
    fun bankBonusJoinAfterBankIdLogin() {
        val dialog = bankIdLoginToBonusDialog("9160000035")
        tapRow("Участвовать")
        check(runUntil { !dialog.isShowing })
        val balance = 1250.formatWithSpaces()
        check(runUntil { viewWithText(balance) != null }) { texts(current).toString() }

        openDrawerItem("Способы оплаты")
        submitCard(openCardPage(), "4111111111111111")
        check(runUntil { viewWithText("•••• 1111") != null })
        assertTrue(showsImage(view(R.id.spasiboLabel)))
        check(showsImage(view(R.id.btnLeft))) { "the back button shows nothing" }
        view<View>(R.id.btnLeft).performClick()
        openDrawerItem("Программы лояльности")
        waitFor(LoyaltyListFragment::class.java)
        assertTrue(runUntil { view<TextView>(R.id.sberBalance).let { seen(it) && it.text.toString() == balance } })
    }

    /** Runs before the join above (names in order): the programme is still ready for registration. */
    @Test
    fun bankBonusFailedJoinIsReported() {
        val dialog = bankIdLoginToBonusDialog("9160000036")
        server.expireRefreshTokens() // the session ends: the registration requests fail
        tapRow("Участвовать")
        check(runUntil { !dialog.isShowing })
        assertEquals("Обратитесь в службу поддержки", ShadowToast.getTextOfLatestToast())
    }
}
