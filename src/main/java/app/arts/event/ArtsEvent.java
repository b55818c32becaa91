/*
 * Defines click events for DisplayFont rows (favourite, share and copy) plus one shared empty
 * event. Each data-carrying variant defines equals, hashCode and toString over its own fields in
 * the style of a Kotlin data class. Every variant calls the base constructor with a null marker.
 */
package app.arts.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.font.model.DisplayFont;

public abstract class ArtsEvent {
    public static final class FavoriteClickEvent extends ArtsEvent {
        public final DisplayFont data;

        public FavoriteClickEvent(DisplayFont data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            // An identity match returns true at once; otherwise the other object must be the same
            // variant with equal data.
            if (this != o) {
                if (o instanceof ArtsEvent.FavoriteClickEvent) {
                    ArtsEvent.FavoriteClickEvent other = (ArtsEvent.FavoriteClickEvent) o;
                    if (Intrinsics.areEqual(data, other.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null data hashes to 0.
            return data != null ? data.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("OnFavroutieClick(data=").append(data).append(")").toString();
        }

    }

    public static final class ShareClickEvent extends ArtsEvent {
        public final DisplayFont data;
        /**
         * from is mutable and part of equals and hashCode, so changing it after the event is
         * stored in a hash-based collection changes its hash.
         */
        public int from;

        public ShareClickEvent(DisplayFont data, int from) {
            super(null);
            this.data = data;
            this.from = from;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ArtsEvent.ShareClickEvent) {
                    ArtsEvent.ShareClickEvent other = (ArtsEvent.ShareClickEvent) o;
                    // Both data and from must match; the same data with from 1 and from 2 gives
                    // unequal events.
                    if (Intrinsics.areEqual(data, other.data) && from == other.from) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, a data hash of 10 and from 2 gives 10 * 31 + 2 = 312.
            return (data != null ? data.hashCode() : 0) * 31 + from;
        }

        @Override
        public String toString() {
            return new StringBuilder("OnShareClick(data=").append(data).append(", from=").append(from).append(")").toString();
        }

    }

    public static final class CopyClickEvent extends ArtsEvent {
        public final DisplayFont data;
        public int from;

        public CopyClickEvent(DisplayFont data, int from) {
            super(null);
            this.data = data;
            this.from = from;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ArtsEvent.CopyClickEvent) {
                    ArtsEvent.CopyClickEvent other = (ArtsEvent.CopyClickEvent) o;
                    if (Intrinsics.areEqual(data, other.data) && from == other.from) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (data != null ? data.hashCode() : 0) * 31 + from;
        }

        @Override
        public String toString() {
            return new StringBuilder("OnCopyClick(data=").append(data).append(", from=").append(from).append(")").toString();
        }

    }

    public static final class EmptyEvent extends ArtsEvent {
        /**
         * The shared instance; EmptyEvent keeps Object's equals, so a separately constructed
         * EmptyEvent is not equal to it.
         */
        public static final ArtsEvent.EmptyEvent INSTANCE = new ArtsEvent.EmptyEvent();

        public EmptyEvent() {
            super(null);
        }
    }

    /**
     * The marker is ignored; every variant passes null.
     */
    public ArtsEvent(DefaultConstructorMarker marker) {
    }
}
