/*
 * One Robolectric test launches the main screen and checks what it sets up: the action bar, two
 * titled tabs with icons, a two-page pager on its first page, the banner in its slot, the two
 * screens started at launch, the entry counter and the push topic.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {

    @Test
    public void opensWithTabsPagerBannerAndStartScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.getActionBar());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Все цитаты", tabs.getTabAt(0).view.getText().toString().trim());
        assertEquals("Избранные", tabs.getTabAt(1).view.getText().toString().trim());
        // Index 1 of getCompoundDrawables is the top drawable, so each icon sits above its title.
        assertNotNull(tabs.getTabAt(0).view.getCompoundDrawables()[1]);
        assertNotNull(tabs.getTabAt(1).view.getCompoundDrawables()[1]);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.adapter.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(android.view.View.VISIBLE, ((android.view.View) pager.findViewById(R.id.error_view).getParent()).getVisibility());
        LinearLayout adPlace = activity.findViewById(R.id.adPlace);
        assertTrue(adPlace.getChildAt(0) instanceof AdView);

        // Launches are popped oldest first, so the permission screen must come before login.
        assertEquals(TedPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // One launch counts one entry.
        assertEquals(1, activity.getSharedPreferences("com.pelrolor.mudriemisly.NUMBER_OF_ENTERS",
                Context.MODE_PRIVATE).getInt("number_of_enters", 0));
        assertTrue(FirebaseMessaging.topics.contains("all_users"));
    }
}
