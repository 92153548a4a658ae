/*
 * Starts the app as the launcher would and prints the view tree of its first screen. launch asks
 * the package manager for the launch intent, loads the named activity class and builds it through
 * Robolectric. print then walks the decor view depth first, writing one indented line per visible
 * view with its id name and any text. Other tests reuse launch to open the main screen.
 */
package com.prinetec.tianshici;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: {@code mvn -q test -Dtest=Start} has Robolectric, the app's host, start
 * the launcher activity of the manifest as Android would, and prints the screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> activity = Class.forName(launcher.getComponent().getClassName());
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), launcher).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity main = launch();
		System.out.println(main.getClass().getName() + " shows:");
		print(main.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view with no id has id -1, so it prints no name instead of failing the resource
		// lookup.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
