/*
 * Maps small integer codes, starting at 1, to name strings, and wraps short repeated calls: string
 * joining, logging through SDK objects, parcel reading and a fixed service lookup. No method keeps
 * or shares state; each is a standalone static call. The lookups differ on unknown codes: some end
 * in a NullPointerException from throw null, while others return the four-letter text "null".
 * toActivityOrientation builds its error message through orientationLabel, so both use the same
 * codes.
 */
package android.support.v4.media;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.mbridge.msdk.foundation.same.report.s;

import app.dispose.DefaultServiceProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import mk.ServiceProvider;

public final class MediaNameHelpers {
   /**
    * Shifts the code down by one and picks a result: code 2 gives index 1 and returns 7, and code
    * 3 gives index 2 and returns 6. Code 1 (index 0) and any other nonzero value throw
    * IllegalStateException, with text taken from orientationLabel, e.g. "Unsupported
    * ForceOrientation value : NONE". Code 0 instead throws a NullPointerException before the
    * shift.
    */
   public static final int toActivityOrientation(int orientation) {
      if (orientation == 0) {
         throw null;
      } else {
         int index = orientation - 1;
         if (index != 1) {
            if (index != 2) {
               throw new IllegalStateException("Unsupported ForceOrientation value : ".concat(orientationLabel(orientation)));
            } else {
               return 6;
            }
         } else {
            return 7;
         }
      }
   }

   /**
    * Uses the same codes as orientationLabel but returns lower-case names, and any code outside 1
    * to 3 throws a NullPointerException instead of returning a placeholder.
    */
   public static String orientationName(int orientation) {
      if (orientation == 1) {
         return "none";
      } else if (orientation == 2) {
         return "portrait";
      } else if (orientation == 3) {
         return "landscape";
      } else {
         throw null;
      }
   }

   /**
    * Codes 1 to 6 map to placement keys in code order, not day order: code 4 is the 7-day
    * re-engagement key, placed between the 7-day and 14-day wallpaper offers. Other codes throw a
    * NullPointerException.
    */
   public static String offerPlacementName(int placement) {
      switch (placement) {
         case 1:
            return "offer_wallpaper_d1";
         case 2:
            return "offer_wallpaper_d3";
         case 3:
            return "offer_wallpaper_d7";
         case 4:
            return "re_engagement_d7";
         case 5:
            return "offer_wallpaper_d14";
         case 6:
            return "offer_wallpaper_d30";
         default:
            throw null;
      }
   }

   /**
    * Computes amplitude times sin(angle) plus offset, with the angle in radians; e.g. angle π/2,
    * amplitude 2 and offset 1 give 3.0.
    */
   public static double evalSineWave(double angle, double amplitude, double offset) {
      return Math.sin(angle) * amplitude + offset;
   }

   /**
    * Reads one strong binder and turns it into the interface, then recycles the parcel before
    * returning, so the caller must not use the parcel afterwards.
    */
   public static IObjectWrapper readObjectWrapper(Parcel parcel) {
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }

   public static s buildMessageDetails(String name) {
      return (new s.a_2(name)).a();
   }

   /**
    * Appends to the caller's own builder, so the builder is changed as well as its text returned.
    */
   public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
      builder.append(view.exceptionLabel());
      return builder.toString();
   }

   public static String concatThree(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third).toString();
   }

   public static String appendIntAndChar(StringBuilder builder, int value, char last) {
      builder.append(value);
      builder.append(last);
      return builder.toString();
   }

   public static StringBuilder newBuilder(String text) {
      return (new StringBuilder()).append(text);
   }

   /**
    * Appends text to builder, copies the builder's whole content into target, then returns a fresh
    * builder seeded with next; the first builder keeps the appended text but is not returned.
    */
   public static StringBuilder appendAndSwap(StringBuilder builder, String text, StringBuilder target, String next) {
      builder.append(text);
      target.append(builder.toString());
      return new StringBuilder(next);
   }

   // Statically resolved replacement for a ServiceLoader lookup.
   public static Iterator loadServices() {
      // Exactly one provider comes back. Arrays.asList gives a fixed-size list, so calling remove
      // on the iterator throws UnsupportedOperationException. Any failure while building it is
      // rethrown as ServiceConfigurationError, the same type ServiceLoader iteration throws.
      try {
         List providers = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()});
         return providers.iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   /**
    * The puts run in order from first to fourth, with each int boxed to Integer; on repeated keys
    * the later value wins, e.g. firstKey equal to fourthKey leaves fourthValue.
    */
   public static void putIntValues(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   public static void logWithTags(String first, String second, String third, x_2 logger, String tag) {
      logger.f(tag, (new StringBuilder(first)).append(second).append(third).toString());
   }

   /**
    * As in appendExceptionLabel, the caller's builder keeps the appended text after logging.
    */
   public static void logAdapterMessage(StringBuilder builder, String text, GoogleAdManagerMediationAdapter adapter) {
      builder.append(text);
      adapter.log(builder.toString());
   }

   /**
    * Codes run from most to least severe, except that 3 is INFO and 4 is WARN; any code outside 1
    * to 5 throws a NullPointerException.
    */
   public static String logLevelName(int level) {
      if (level == 1) {
         return "FATAL";
      } else if (level == 2) {
         return "ERROR";
      } else if (level == 3) {
         return "INFO";
      } else if (level == 4) {
         return "WARN";
      } else if (level == 5) {
         return "DEBUG";
      } else {
         throw null;
      }
   }

   /**
    * An unknown code returns the string "null", not a null reference, so a null check will not
    * catch it; the three lookups below behave the same way.
    */
   public static String updateModeName(int mode) {
      if (mode == 1) {
         return "DISABLE";
      } else if (mode == 2) {
         return "FLEXIBLE";
      } else {
         return mode == 3 ? "IMMEDIATE" : "null";
      }
   }

   public static String orientationLabel(int orientation) {
      if (orientation == 1) {
         return "NONE";
      } else if (orientation == 2) {
         return "PORTRAIT";
      } else {
         return orientation == 3 ? "LANDSCAPE" : "null";
      }
   }

   public static String statusName(int status) {
      if (status == 1) {
         return "OK";
      } else {
         return status == 2 ? "BAD_CONFIG" : "null";
      }
   }

   public static String purchaseTypeName(int type) {
      if (type == 1) {
         return "FREE";
      } else if (type == 2) {
         return "FULL_VERSION_REQUIRED";
      } else {
         return type == 3 ? "FULL_VERSION_OR_REWARD_AD_REQUIRED" : "null";
      }
   }

   /**
    * Codes 1 to 6 follow the stage order from INITIALIZE to FINISHED; 0 or 7 give "null".
    */
   public static String decodeStageName(int stage) {
      if (stage == 1) {
         return "INITIALIZE";
      } else if (stage == 2) {
         return "RESOURCE_CACHE";
      } else if (stage == 3) {
         return "DATA_CACHE";
      } else if (stage == 4) {
         return "SOURCE";
      } else if (stage == 5) {
         return "ENCODE";
      } else {
         return stage == 6 ? "FINISHED" : "null";
      }
   }

   /**
    * For codes 1 to 5 the trailing digit of the name is the code minus one, e.g. 3 gives the name
    * ending in _2; code 6 has no such suffix.
    */
   public static String failedStepName(int step) {
      if (step == 1) {
         return "FAILED_ADS_KIT_STEP_IDLE_0";
      } else if (step == 2) {
         return "FAILED_ADS_KIT_STEP_INITIALIZING_GDPR_1";
      } else if (step == 3) {
         return "FAILED_ADS_KIT_STEP_INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2";
      } else if (step == 4) {
         return "FAILED_ADS_KIT_STEP_INITIALIZING_GDPR_DISPLAYING_3";
      } else if (step == 5) {
         return "FAILED_ADS_KIT_STEP_INITIALIZING_MEDIATION_4";
      } else {
         return step == 6 ? "TRY_TO_SHOW_REWARDED_FORWARDED_TO_ADS_KIT" : "null";
      }
   }
}
