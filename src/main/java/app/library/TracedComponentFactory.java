/*
 * Creates Firebase component instances in one of two ways, chosen by kind. Kind 0 gets the Context
 * from the container and returns a LibraryVersion under name, with the version string chosen by
 * the VersionExtractor's own kind. Any other kind treats payload as a Component and runs that
 * component's factory inside an android.os.Trace section named after name. A kind-0 factory can
 * only read Context if its component declares Context as a dependency, as ComponentBuilders does.
 */
package app.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

  public final String name;
  /**
   * Its type depends on kind: a VersionExtractor for kind 0 and a Component otherwise. A mismatch
   * fails with ClassCastException in create.
   */
  public final Object payload;
  public final int kind;

  public TracedComponentFactory(String name, Object factory, int type) {
    this.kind = type;
    this.name = name;
    this.payload = factory;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (this.kind) {
      case 0:
        Context context = container.get(Context.class);
        String version;
        // The kind of payload selects what is reported: 0 is target SDK, 1 is min SDK, 2 is
        // device type, and any other value uses the installer package. Anything unknown yields an
        // empty string.
        int i = ((VersionExtractor) this.payload).kind;
        switch (i) {
          case 0:
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
              version = String.valueOf(applicationInfo.targetSdkVersion);
            } else {
              version = "";
            }
            break;
          case 1:
            ApplicationInfo applicationInfo2 = context.getApplicationInfo();
            // minSdkVersion is read only on API 24 and above, so older devices report an empty
            // string here.
            if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
              version = String.valueOf(applicationInfo2.minSdkVersion);
            } else {
              version = "";
            }
            break;
          case 2:
            int i2 = Build.VERSION.SDK_INT;
            // The checks run in order and the first match wins, so a device with both the tv and
            // watch features yields "tv". Automotive is tested only from API 23 and embedded only
            // from API 26.
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
              version = "tv";
            } else if (context
                .getPackageManager()
                .hasSystemFeature("android.hardware.type.watch")) {
              version = "watch";
            } else if (i2 >= 23
                && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
              {
              version = "auto";
            } else if (i2 >= 26
                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
              version = "embedded";
            } else {
              version = "";
            }
            break;
          default:
            String installerPackageName =
                     context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (installerPackageName != null) {
              // Spaces and slashes become underscores, so "my store/app" becomes "my_store_app". A
              // null installer name gives an empty string.
              version = installerPackageName.replace(' ', '_').replace('/', '_');
            } else {
              version = "";
            }
            break;
        }
        return new LibraryVersion(this.name, version);
      default:
        Component component = (Component) this.payload;
        try {
          // endSection sits in the finally block, so the trace section is closed even when the
          // wrapped factory throws.
          Trace.beginSection(this.name);
          return component.getFactory().create(container);
        } finally {
          Trace.endSection();
        }
    }
  }
}
