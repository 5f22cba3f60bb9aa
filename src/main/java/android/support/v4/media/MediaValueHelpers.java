/*
 * Turns login behavior names into codes 1 to 7 and answers yes/no questions for each code. It also
 * maps other small codes to names and wraps short string, span, map and logging calls. Behavior
 * codes go from parseLoginBehavior into the is* predicates and back to text through
 * facebookLoginBehaviorName, which reverses the parse. The class also serves as a function that
 * casts to Element and as a codec selector that delegates to RestorePurchasesTask. Nothing is
 * stored between calls.
 */
package android.support.v4.media;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.applovin.exoplayer2.l.q_2;
import com.google.android.gms.measurement.internal.zzfl;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.testSuite.adBridge.a_2;
import com.mbridge.msdk.foundation.tools.ae_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import a.CollectionUtils;

import splitter.Function;

import app.eventlog.EventLogger;

import r2.Element;

import v2.MediaCodecSelector;
import v2.RestorePurchasesTask;

public final class MediaValueHelpers implements Function, MediaCodecSelector {
   /**
    * Matching is exact and case-sensitive: "WEB_ONLY" gives 4, "web_only" throws
    * IllegalArgumentException, and null throws NullPointerException before any comparison.
    */
   public static int parseLoginBehavior(String name) {
      if (name == null) {
         throw new NullPointerException("Name is null");
      } else if (name.equals("NATIVE_WITH_FALLBACK")) {
         return 1;
      } else if (name.equals("NATIVE_ONLY")) {
         return 2;
      } else if (name.equals("KATANA_ONLY")) {
         return 3;
      } else if (name.equals("WEB_ONLY")) {
         return 4;
      } else if (name.equals("WEB_VIEW_ONLY")) {
         return 5;
      } else if (name.equals("DIALOG_ONLY")) {
         return 6;
      } else if (name.equals("DEVICE_AUTH")) {
         return 7;
      } else {
         throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(name));
      }
   }

   /**
    * True for codes 1, 4 and 6 and false for 2, 3, 5 and 7; any other code throws a
    * NullPointerException, as in the predicates below.
    */
   public static boolean isFallbackAllowed(int behavior) {
      if (behavior == 1) {
         return true;
      } else if (behavior == 2) {
         return false;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return true;
      } else if (behavior == 5) {
         return false;
      } else if (behavior == 6) {
         return true;
      } else if (behavior == 7) {
         return false;
      } else {
         throw null;
      }
   }

   /**
    * Only code 7 gives true.
    */
   public static boolean isDeviceAuth(int behavior) {
      if (behavior == 1) {
         return false;
      } else if (behavior == 2) {
         return false;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return false;
      } else if (behavior == 5) {
         return false;
      } else if (behavior == 6) {
         return false;
      } else if (behavior == 7) {
         return true;
      } else {
         throw null;
      }
   }

   /**
    * True for codes 1, 2 and 6.
    */
   public static boolean isNativeBehavior(int behavior) {
      if (behavior == 1) {
         return true;
      } else if (behavior == 2) {
         return true;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return false;
      } else if (behavior == 5) {
         return false;
      } else if (behavior == 6) {
         return true;
      } else if (behavior == 7) {
         return false;
      } else {
         throw null;
      }
   }

   /**
    * Same as isNativeBehavior except that code 6 gives false, so only 1 and 2 pass.
    */
   public static boolean isNativeOnly(int behavior) {
      if (behavior == 1) {
         return true;
      } else if (behavior == 2) {
         return true;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return false;
      } else if (behavior == 5) {
         return false;
      } else if (behavior == 6) {
         return false;
      } else if (behavior == 7) {
         return false;
      } else {
         throw null;
      }
   }

   /**
    * The codes of isNativeBehavior plus code 3, that is 1, 2, 3 and 6.
    */
   public static boolean isNativeOrKatana(int behavior) {
      if (behavior == 1) {
         return true;
      } else if (behavior == 2) {
         return true;
      } else if (behavior == 3) {
         return true;
      } else if (behavior == 4) {
         return false;
      } else if (behavior == 5) {
         return false;
      } else if (behavior == 6) {
         return true;
      } else if (behavior == 7) {
         return false;
      } else {
         throw null;
      }
   }

   /**
    * True for codes 1, 4, 5 and 6.
    */
   public static boolean isWebBehavior(int behavior) {
      if (behavior == 1) {
         return true;
      } else if (behavior == 2) {
         return false;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return true;
      } else if (behavior == 5) {
         return true;
      } else if (behavior == 6) {
         return true;
      } else if (behavior == 7) {
         return false;
      } else {
         throw null;
      }
   }

   /**
    * Handles only codes 1 to 5, of which 4 and 5 are true; codes 6 and 7, which parseLoginBehavior
    * can return, reach the throw.
    */
   public static boolean isWebViewBehavior(int behavior) {
      if (behavior == 1) {
         return false;
      } else if (behavior == 2) {
         return false;
      } else if (behavior == 3) {
         return false;
      } else if (behavior == 4) {
         return true;
      } else if (behavior == 5) {
         return true;
      } else {
         throw null;
      }
   }

   /**
    * Codes 1 to 6 map to tab keys; any other code throws a NullPointerException.
    */
   public static String getTabName(int tab) {
      if (tab == 1) {
         return "home";
      } else if (tab == 2) {
         return "gravity";
      } else if (tab == 3) {
         return "discover";
      } else if (tab == 4) {
         return "ringtones";
      } else if (tab == 5) {
         return "profile";
      } else if (tab == 6) {
         return "battery";
      } else {
         throw null;
      }
   }

   // The first argument is the builder's initial capacity.
   public static String joinWithInt(int capacity, String text, int value) {
      // E.g. (16, "id=", 7) gives "id=7"; the capacity only sets the starting size and never cuts
      // the text short.
      return (new StringBuilder(capacity)).append(text).append(value).toString();
   }

   /**
    * Uses the full name of the runtime class, e.g. an Integer with suffix ":" gives
    * "java.lang.Integer:"; a null number throws NullPointerException.
    */
   public static String classNameWith(Number number, String suffix) {
      return number.getClass().getName().concat(suffix);
   }

   /**
    * Ints are appended as decimal text, e.g. ("w", 3, "x", 4) gives "w3x4".
    */
   public static String concatFour(String first, int second, String third, int fourth) {
      return (new StringBuilder(first)).append(second).append(third).append(fourth).toString();
   }

   public static String concat2(String first, String second) {
      return first + second;
   }

   public static String concatWithChar(String first, String second, char last) {
      return (new StringBuilder(first)).append(second).append(last).toString();
   }

   public static StringBuilder newStringBuilder(String first, String second) {
      return (new StringBuilder()).append(first).append(second);
   }

   public static Map newSyncMap() {
      // Each call returns a new, separate map; code that iterates over it must still hold a
      // synchronized block on the map.
      return Collections.synchronizedMap(new HashMap());
   }

   public static void applyStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
      // A new span is made on each call because setting an already attached span again only moves
      // it. Start, end and flags must meet the rules of SpannableStringBuilder.setSpan.
      StyleSpan span = new StyleSpan(style);
      builder.setSpan(span, start, end, flags);
   }

   public static void logFirebaseError(zzfl service, String message) {
      service.zzat().zzk().zza(message);
   }

   public static void reportMessage(String prefix, int value, String tag) {
      ae_2.a(tag, (new StringBuilder(prefix)).append(value).toString());
   }

   public static void reportWithPrefix(String prefix, String message, String tag) {
      q_2.h(tag, (new StringBuilder(prefix)).append(message).toString());
   }

   public static void sendJson(EventLogger logger, JSONObject json, String key) {
      // getClass forces a NullPointerException on a null logger before the JSON is serialized.
      logger.getClass();
      logger.sendActivityReport(key, json.toString());
   }

   public static void dispatchAdEvent(Object[] args, int count, a_2 bridge, String name, IronSource.AD_UNIT adUnit) {
      // Copies the first count arguments; a count larger than args.length pads with nulls, and a
      // negative count throws NegativeArraySizeException.
      List values = CollectionUtils.toList(Arrays.copyOf(args, count));
      a_2.a(bridge, name, adUnit, values);
   }

   /**
    * Reverses parseLoginBehavior: each code from 1 to 7 returns the name that parses back to it.
    */
   public static String facebookLoginBehaviorName(int behavior) {
      if (behavior == 1) {
         return "NATIVE_WITH_FALLBACK";
      } else if (behavior == 2) {
         return "NATIVE_ONLY";
      } else if (behavior == 3) {
         return "KATANA_ONLY";
      } else if (behavior == 4) {
         return "WEB_ONLY";
      } else if (behavior == 5) {
         return "WEB_VIEW_ONLY";
      } else if (behavior == 6) {
         return "DIALOG_ONLY";
      } else if (behavior == 7) {
         return "DEVICE_AUTH";
      } else {
         throw null;
      }
   }

   /**
    * Only codes 1 and 2 are valid; anything else throws a NullPointerException.
    */
   public static String localPushStatusName(int status) {
      if (status == 1) {
         return "LOCAL_PUSH_ON";
      } else if (status == 2) {
         return "LOCAL_PUSH_OFF";
      } else {
         throw null;
      }
   }

   /**
    * Codes 1 to 3 map to names, and any other code returns the text "null"; bufferOverflowName
    * works the same way.
    */
   public static String varianceName(int variance) {
      if (variance == 1) {
         return "INVARIANT";
      } else if (variance == 2) {
         return "IN";
      } else {
         return variance == 3 ? "OUT" : "null";
      }
   }

   public static String bufferOverflowName(int overflow) {
      if (overflow == 1) {
         return "SUSPEND";
      } else if (overflow == 2) {
         return "DROP_OLDEST";
      } else {
         return overflow == 3 ? "DROP_LATEST" : "null";
      }
   }

   /**
    * Codes 1 to 9 map to names; anything else, including 0, returns the text "null".
    */
   public static String emojiName(int emoji) {
      switch (emoji) {
         case 1:
            return "SAD";
         case 2:
            return "HAPPY";
         case 3:
            return "MONEY_BAG";
         case 4:
            return "MONEY_WITH_WINGS";
         case 5:
            return "CONFUSING";
         case 6:
            return "NEUTRAL";
         case 7:
            return "SPEECH";
         case 8:
            return "NONE";
         case 9:
            return "CUSTOM";
         default:
            return "null";
      }
   }

   @Override
   public Object apply(Object value) {
      return (Element)value;
   }

   @Override
   public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws RestorePurchasesTask.DecoderQueryException {
      return RestorePurchasesTask.d(mimeType, secure, tunneling);
   }
}
