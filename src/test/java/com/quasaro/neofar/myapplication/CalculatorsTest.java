/*
 * Robolectric tests of the salary and vacation-pay calculators, reached through the drawer,
 * SelectCalculator and a calculator button. They type amounts, press calculate, read the eight
 * result figures or the vacation fields from the next screen, and read the last row of the salary
 * history table to check that the calculation was stored with the right type. One test calls
 * SalaryCalculation directly to cover amounts above the tax and contribution thresholds, and
 * checks that fromNet inverts fromGross.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    /** Drawer > calculator, then the calculator of the given button. */
    static <T extends android.app.Activity> T openCalculator(int button, Class<T> calculator) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.calculator, 0);
        SelectCalculator select = AppTestHost.startNext(main, SelectCalculator.class);
        select.findViewById(button).performClick();
        return AppTestHost.startNext(select, calculator);
    }

    /**
     * Also receives a CalcNetToGross below, so that class is a CalcGrossToNet subtype and shares
     * this amount field and button.
     */
    static CalcResults calculate(CalcGrossToNet calculator, String amount) {
        ((EditText) calculator.findViewById(R.id.et_gross_amount)).setText(amount);
        calculator.findViewById(R.id.bt_calculate).performClick();
        return AppTestHost.startNext(calculator, CalcResults.class);
    }

    static String[] figures(CalcResults results) {
        // am1 to am8 map, in order, to gross, taxable amount, tax, DSMF, insurance, net, union fee
        // and medical, going by the figures and comments in the tests below.
        int[] ids = {R.id.am1, R.id.am2, R.id.am3, R.id.am4, R.id.am5, R.id.am6, R.id.am7, R.id.am8};
        String[] figures = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            figures[i] = AppTestHost.text(results, ids[i]);
        }
        return figures;
    }

    /**
     * Column 3 of the history table holds the calculation type; this breaks if the table's column
     * order changes.
     */
    private static String lastHistoryType() {
        Cursor rows = new DataBaseHelperSalaryHistory(RuntimeEnvironment.getApplication()).getData();
        rows.moveToLast();
        return rows.getString(3);
    }

    @Test
    public void grossToNetShowsTheFiguresAndKeepsTheCalculation() {
        CalcGrossToNet calculator = openCalculator(R.id.gross_to_net, CalcGrossToNet.class);
        // Non-oil, non-state sector, 1000 AZN: DSMF 3% of 200 + 10% of 800 = 86, insurance 5,
        // medical 20, no income tax; net 889.
        assertEquals(String.join("|", "1000.0₼", "0.0₼", "- 0.0₼", "- 86.0₼", "- 5.0₼", "889.0₼", "- 0.0₼", "- 20.0₼"),
                String.join("|", figures(calculate(calculator, "1000"))));
        assertEquals("GROSS -> NET", lastHistoryType());
    }

    @Test
    public void netToGrossFindsTheGrossOfTheNet() {
        CalcNetToGross calculator = openCalculator(R.id.net_to_gross, CalcNetToGross.class);
        // State sector, trade-union member at 2%: gross 1000 gives tax 14% of 800 = 112, DSMF 30,
        // insurance 5, union 20, medical 20; net 813.
        ((Spinner) calculator.findViewById(R.id.spinner)).setSelection(1);
        ((RadioButton) calculator.findViewById(R.id.rb_1)).setChecked(true);
        ((EditText) calculator.findViewById(R.id.et_1)).setText("2");
        // Entering net 813 must give back exactly the gross of 1000 traced in the comment above.
        assertEquals(String.join("|", "1000.0₼", "800.0₼", "- 112.0₼", "- 30.0₼", "- 5.0₼", "813.0₼", "- 20.0₼", "- 20.0₼"),
                String.join("|", figures(calculate(calculator, "813"))));
        assertEquals("NET -> GROSS", lastHistoryType());
    }

    @Test
    public void anEmptyOrNonNumericAmountIsRefused() {
        CalcGrossToNet calculator = openCalculator(R.id.gross_to_net, CalcGrossToNet.class);
        EditText amount = calculator.findViewById(R.id.et_gross_amount);
        calculator.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Məbləği yazın", amount.getError().toString());
        amount.setText("min");
        calculator.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Düzgün məbləğ yazın", amount.getError().toString());
        assertEquals(null, org.robolectric.Shadows.shadowOf(calculator).getNextStartedActivity());
    }

    @Test
    public void salaryRulesAboveTheThresholds() {
        SalaryCalculation c = SalaryCalculation.fromGross(10000, SalaryCalculation.SECTOR_PRIVATE, 0);
        // 14% of the 2000 above 8000; DSMF 6 + 980; medical 160 + 0.5% of 2000.
        assertEquals(2000, c.amountForTaxCalculation, 0.001);
        assertEquals(280, c.taxAmount, 0.001);
        assertEquals(986, c.dsmf, 0.001);
        assertEquals(170, c.medicalInsurance, 0.001);
        // The rest of the gap is 50, the same 0.5% insurance that shows as 5 on 1000 above: 10000
        // - 280 - 986 - 170 - 50 = 8514.
        assertEquals(8514, c.netAmount, 0.001);

        c = SalaryCalculation.fromGross(3000, SalaryCalculation.SECTOR_STATE_OIL, 0);
        // 350 + 25% of the 500 above 2500.
        assertEquals(475, c.taxAmount, 0.001);
        assertEquals(90, c.dsmf, 0.001);
        // 3000 - 475 - 90 leaves 2435; the other 75 are insurance 15 and medical 60, the 0.5% and
        // 2% seen on 1000 above.
        assertEquals(2360, c.netAmount, 0.001);
        // Round trip: the net from the previous call must map back to its gross.
        assertEquals(3000, SalaryCalculation.fromNet(2360, SalaryCalculation.SECTOR_STATE_OIL, 0).grossAmount, 0.001);
    }

    @Test
    public void vacationPayFromTwelveMonthsAndTheDays() {
        CalcVacation vacation = openCalculator(R.id.vacation, CalcVacation.class);
        int[] months = {R.id.month1, R.id.month2, R.id.month3, R.id.month4, R.id.month5, R.id.month6, R.id.month7,
                R.id.month8, R.id.month9, R.id.month10, R.id.month11, R.id.month12};
        for (int month : months) {
            ((EditText) vacation.findViewById(month)).setText("1000");
        }
        ((EditText) vacation.findViewById(R.id.vacation_days)).setText("21");
        vacation.findViewById(R.id.calculate).performClick();
        CalcResultsVacation results = AppTestHost.startNext(vacation, CalcResultsVacation.class);
        assertEquals("1000.0₼", AppTestHost.text(results, R.id.average_salary));
        // 12 months of 1000 give an average of 1000 and a daily rate of 32.89.
        assertEquals("32.89₼", AppTestHost.text(results, R.id.one_day_salary));
        assertEquals("21", AppTestHost.text(results, R.id.vacation_days));
        // Equals the shown daily rate times the days, 32.89 × 21 = 690.69, so the daily rate is
        // rounded to cents before multiplying.
        assertEquals("690.69₼", AppTestHost.text(results, R.id.vacation_amount));
        assertEquals("VACATION", lastHistoryType());
    }

    @Test
    public void vacationPayRefusesMissingMonthsOrDaysAndTakesAFixedAmount() {
        CalcVacation vacation = openCalculator(R.id.vacation, CalcVacation.class);
        ((EditText) vacation.findViewById(R.id.vacation_days)).setText("14");
        vacation.findViewById(R.id.calculate).performClick();
        // With days given but no month filled, the error lands on the first month field.
        assertEquals("Ayın maaşını yazın", ((EditText) vacation.findViewById(R.id.month1)).getError().toString());

        // The checkbox switches to a fixed amount; an unparsable amount there is reported by
        // toast, not as a field error.
        vacation.findViewById(R.id.checkBox).performClick();
        ((EditText) vacation.findViewById(R.id.unchanged_amount)).setText(".");
        vacation.findViewById(R.id.calculate).performClick();
        assertEquals("Düzgün məbləğ yazın", ShadowToast.getTextOfLatestToast());
        ((EditText) vacation.findViewById(R.id.unchanged_amount)).setText("1520");
        ((EditText) vacation.findViewById(R.id.vacation_days)).setText("");
        vacation.findViewById(R.id.calculate).performClick();
        // The day count is checked after the fixed amount, so this error appears only once 1520 is
        // valid.
        assertEquals("Məzuniyyət günlərini yazın", ((EditText) vacation.findViewById(R.id.vacation_days)).getError().toString());

        ((EditText) vacation.findViewById(R.id.vacation_days)).setText("14");
        vacation.findViewById(R.id.calculate).performClick();
        CalcResultsVacation results = AppTestHost.startNext(vacation, CalcResultsVacation.class);
        // A fixed 1520 gives a daily 50.0, and 50 × 14 = 700.
        assertEquals("50.0₼", AppTestHost.text(results, R.id.one_day_salary));
        assertEquals("700.0₼", AppTestHost.text(results, R.id.vacation_amount));
    }
}
