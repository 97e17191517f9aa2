// Stand-in for Stripe's Card model (billing stand-in: Stripe's servers are not used): the card fields and their local checks.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number, cvc, name;
    private final Integer expMonth, expYear;

    public Card(String number, Integer expMonth, Integer expYear, String cvc, String name, String addressLine1, String addressLine2,
                String addressCity, String addressState, String addressZip, String addressCountry, String currency) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
        this.name = name;
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** 13 to 19 digits passing the Luhn checksum. */
    public boolean validateNumber() {
        if (number == null || !number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Month 1-12 and not before the current month; a two-digit year means 20xx. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) return false;
        int year = expYear < 100 ? 2000 + expYear : expYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR), thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && expMonth >= thisMonth);
    }

    public boolean validateCVC() {
        return cvc != null && cvc.matches("\\d{3,4}");
    }
}
