/*
 * Kept at runtime so EditorUtils.merge can read it by reflection. Without RUNTIME retention,
 * getAnnotation would return null and no field would be treated as nested.
 */
package app.cache.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a persisted field; a nested one is merged field by field (EditorUtils.merge). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Persist {
    boolean nested() default false;
}
