/*
 * Maps Proxy.Type ordinals to case numbers: DIRECT to 1, HTTP to 2, and other types, such as
 * SOCKS, stay 0.
 */
package app.net;

import java.net.Proxy;

// Ordinal lookup table for switches over Proxy.Type.
public abstract class ProxyTypeSwitchMap {
   public static final int[] $SwitchMap$java$net$Proxy$Type;

   static {
      int[] map = new int[Proxy.Type.values().length];
      // If a constant is missing at run time, its slot stays 0 and class setup does not fail.
      try {
         map[Proxy.Type.DIRECT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Proxy.Type.HTTP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$java$net$Proxy$Type = map;
   }
}
