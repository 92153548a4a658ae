package com.prinetec.tianshici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TianShiciTest {
	@Test
	public void launchShowsUnlockedRange() {
		TianShici main = Robolectric.setupActivity(TianShici.class);
		assertEquals("(1-1关可选，2-200关未解锁)",
				((TextView) main.findViewById(R.id.tv_xuanze_txt)).getText().toString());
	}
}
