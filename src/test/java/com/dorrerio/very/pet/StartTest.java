package com.dorrerio.very.pet;

import android.content.Intent;

import com.dorrerio.very.pet.uis.activities.LoadingActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends PetTestBase {
    @Test
    public void newUserReachesLogin() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        System.out.println("toast=" + lastToast());
    }
}
