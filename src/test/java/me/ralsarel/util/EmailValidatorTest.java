/*
 * Checks EmailValidator's address test and the mail chooser that sendEmail starts from an
 * Activity.
 */
package me.ralsarel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailValidatorTest {

    @Test
    public void acceptsOnlyWholeAddresses() {
        assertTrue(EmailValidator.isValid("ann.lee@mail.example"));
        // An address needs text on both sides of @ and no space. isValidEmail is a second entry
        // point that must accept null and answer false.
        assertFalse(EmailValidator.isValid("ann.lee@"));
        assertFalse(EmailValidator.isValid("ann lee@mail.example"));
        assertFalse(EmailValidator.isValid(""));
        assertFalse(EmailValidator.isValidEmail(null));
    }

    @Test
    public void sendEmailOffersAMailtoChooser() throws Exception {
        // A bare Activity is enough here, because its shadow records started Intents instead of
        // launching them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmailValidator.sendEmail(activity, Arrays.asList("a@mail.example", "b@mail.example"), "Hi there", "See you & bye");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Recipients are joined with commas. Subject and body are percent-encoded, a space as %20
        // and & as %26, so the & in the body doesn't split the query.
        assertEquals("mailto:a@mail.example,b@mail.example?subject=Hi%20there&body=See%20you%20%26%20bye",
                mail.getData().toString());
    }
}
