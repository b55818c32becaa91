package app.proto.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class of the ad SDK's internals. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SdkInternal {
}
