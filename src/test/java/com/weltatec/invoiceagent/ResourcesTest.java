/*
 * Robolectric tests that check the app's generated resource table against the running Application.
 * Every int id in the nested R classes must map back to its own "package:type/name" name. Chosen
 * values and files must load with the expected contents. The manifest label and themes must point
 * at the right resources.
 */
package com.weltatec.invoiceagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToItsOwnName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Skips fields of other types, such as int[] arrays, so getInt only reads plain ids.
        if (field.getType() != int.class) continue;
        assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
            res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // The fixed total of 39 ids fails whenever a resource is added or removed, so it must change
    // with the resource set.
    assertEquals(39, count);
  }

  @Test
  public void valuesResolve() {
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals("invoiceagent", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void filesOpen() throws Exception {
    // The cast throws unless splashscreen inflates to a LayerDrawable.
    assertEquals(2, ((LayerDrawable) res.getDrawable(R.drawable.splashscreen, null)).getNumberOfLayers());
    assertNotNull(res.getDrawable(R.drawable.node_modules_reactnavigation_elements_src_assets_backicon, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    // readInt reads four big-endian bytes, and 0x00010000 is the TrueType header version, so this
    // checks the raw font file's start.
    assertEquals(0x00010000, new DataInputStream(res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)).readInt());
  }

  @Test
  public void appLoadsWithItsLabelAndThemes() {
    assertEquals(res.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue background = new TypedValue();
    // With resolveRefs true the reference is followed, so resourceId names the drawable itself.
    assertTrue(splash.resolveAttribute(android.R.attr.windowBackground, background, true));
    assertEquals(R.drawable.splashscreen, background.resourceId);
  }
}
