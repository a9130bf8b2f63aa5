/*
 * Checks GLIconContainer's icon handling inside a launched Launcher. Clicks either start the
 * item's intent or click its origin view, after an animation, and a shown base view must hide
 * first. A failed drop moves the icon back and shows a toast, scrolling settles on a whole step,
 * and GLNotificationHolder hands calls on to its view. idleFor runs work posted to the main
 * looper, and launched reads the action of the next started activity from the Robolectric shadow.
 */
package com.norbelor.scene3d.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.gl.engine.view.group.GLViewGroup;
import com.gl.engine.view.group.widget.NotificationIconView;
import com.norbelor.launcher.Launcher;
import com.norbelor.scene3d.AppItemInfo;
import com.norbelor.scene3d.Scene3D;
import com.norbelor.scene3d.appinfo.GlAppInfo;
import com.norbelor.scene3d.shuimu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GLIconContainerTest {
	Launcher launcher;
	GLIconContainer icons;

	@Before
	public void setUp() {
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		new Scene3D(launcher, 11, 22);
		icons = new GLIconContainer(null, null);
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static GlAppInfo item(Intent intent, Object origin) {
		AppItemInfo app = new AppItemInfo();
		app.cellX = app.cellY = app.spanX = app.spanY = 1;
		app.intent = intent;
		app.originObj = origin;
		return new GlAppInfo(app);
	}

	String launched() {
		// getNextStartedActivity removes the intent it returns, so each launch can be read only
		// once.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		return next == null ? null : next.getAction();
	}

	@Test
	public void clickedIconLaunchesAfterItsAnimation() {
		icons.addIcon(item(new Intent("app"), null)).performClick();
		// The launch is deferred: nothing has started until posted work runs, even work with zero
		// delay.
		assertNull(launched());
		idleFor(0);
		assertEquals("app", launched());
	}

	@Test
	public void whileBaseViewIsShownTheLaunchWaitsForItsEffectWhichHidesIt() {
		GLIconContainer base = new GLIconContainer(null, null);
		base.show();
		idleFor(0);
		// base is passed as the second constructor argument. The launch must wait for base's
		// effect, which also hides it.
		new GLIconContainer(null, base).addIcon(item(new Intent("app"), null)).performClick();
		assertNull(launched());
		idleFor(0);
		assertEquals("app", launched());
		assertFalse(base.isShown());
	}

	@Test
	public void itemWithoutIntentClicksItsOriginView() {
		boolean[] clicked = {false};
		View origin = new View(launcher);
		origin.setOnClickListener(v -> clicked[0] = true);
		icons.addIcon(item(null, origin)).performClick();
		idleFor(0);
		assertTrue(clicked[0]);
	}

	@Test
	public void failedDropMovesTheIconBackAndToasts() {
		GLViewGroup icon = icons.addIcon(item(null, null));
		RectF bounds = ((GlAppInfo) icon.getTag()).getBounds();
		// Moved away from its laid-out bounds so that the return shows; 300 ms of idling lets it
		// move back.
		icon.translateTo(0, 0);
		icons.onDropFailed(icon);
		idleFor(300);
		assertEquals(bounds.left, icon.getLeft(), 0.01f);
		assertEquals(bounds.top, icon.getTop(), 0.01f);
		assertEquals(launcher.getString(R.string.fail_to_drop_this_icon), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scrollEndSettlesOnTheNearestWholeStep() {
		// 2.6 rounds to 3, and both endValue and animatedX must settle there.
		icons.scrollTo(2.6f);
		idleFor(400);
		icons.onScrollEnd();
		idleFor(400);
		assertEquals(3f, icons.endValue, 0);
		assertEquals(3f, icons.scroller.animatedX, 0);
	}

	@Test
	public void settleForcesOneWhenTheEndValueIsUnchanged() {
		// 2.4 rounds to 2, which equals the current endValue of 2, so the settle task is expected
		// to move to 1 instead.
		icons.scroller.animatedX = 2.4f;
		icons.endValue = 2f;
		new ScrollSettleTask(icons).run();
		idleFor(400);
		assertEquals(1f, icons.endValue, 0);
		assertEquals(1f, icons.scroller.animatedX, 0);
	}

	@Test
	public void notificationHolderHandsCallsToItsViewAndAnswersNothingWithout() {
		GLNotificationHolder holder = new GLNotificationHolder(new NotificationIconView());
		// With a view, the holder keeps the count string. With null, it must accept the call and
		// answer false and null.
		holder.refreshAppIconNotification("3");
		assertTrue(holder.hasNotification());
		assertEquals("3", holder.getNotification());
		GLNotificationHolder none = new GLNotificationHolder(null);
		none.refreshAppIconNotification("3");
		assertFalse(none.hasNotification());
		assertNull(none.getNotification());
	}
}
