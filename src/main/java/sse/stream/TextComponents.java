/*
 * An abstract base whose subclasses supply the boundary, decode, measure and layout hooks. It
 * implements IndexNavigator using only nextBoundary and previousBoundary, with -1 meaning that no
 * index exists. buildFromBuffer checks the input buffer's layout and then hands the buffer to the
 * subclass decode.
 */
package sse.stream;

import shared.util.CommonUtils;

import android.graphics.Path;
import android.graphics.Typeface;

import media.buffer.InputBuffer;
import media.core.DecodeResult;

import java.nio.ByteBuffer;
import java.util.List;

import app.model.ModelNode;
import app.registry.ComponentRegistry;
import app.types.TypeInfo;

import runtime.TypeContext;

import text.nav.IndexNavigator;

import ui.measure.SizedElement;

public abstract class TextComponents implements IndexNavigator {

	public static ComponentRegistry.Factory factory;

	public TextComponents () {
	}

	public TextComponents ( final int unused ) {
	}

	public DecodeResult buildFromBuffer ( final InputBuffer context ) {
		final ByteBuffer target = context.data;
		// This is true only when the data starts at index 0 of an accessible backing array. The
		// result goes to CommonUtils.checkArgument before decode runs.
		final boolean canFastPath = target.position () == 0 &&
			target.hasArray () && target.arrayOffset () == 0;
		CommonUtils.checkArgument ( canFastPath );
		return this.decode ( context, target );
	}

	public abstract Object getValue ();

	public abstract void apply ( final ModelNode other );

	public abstract float measure ( final SizedElement measureSpec );

	public abstract void setSize ( final SizedElement measureSpec, final float size );

	public abstract void setTypeface ( final Typeface typeface, final boolean localeJa );

	public abstract int nextBoundary ( int offset );

	public abstract int previousBoundary ( int offset );

	public abstract Path createPath ( final float startX, final float startY, final float endX, final float endY );

	/**
	 * Returns a boundary only if another boundary lies past it. For example, if nextBoundary(3)
	 * gives 7 and nextBoundary(7) gives -1, the result is -1.
	 */
	@Override
	public int nextValidIndex ( final int boundary ) {
		final int result = this.nextBoundary ( boundary );
		if ( result == -1 ) {
			return -1;
		}
		final int next = this.nextBoundary ( result );
		return next == -1 ? -1 : result;
	}

	@Override
	public int previousIndex ( final int index ) {
		return this.previousBoundary ( index );
	}

	@Override
	public int nextIndex ( final int index ) {
		return this.nextBoundary ( index );
	}

	/**
	 * Mirrors nextValidIndex going backward. If previousBoundary(5) gives 2 and
	 * previousBoundary(2) gives 0, the result is 2; if the second call gives -1, the result is -1.
	 */
	@Override
	public int previousValidIndex ( final int index ) {
		final int prev = this.previousBoundary ( index );
		if ( prev == -1 ) {
			return -1;
		}
		final int prevPrev = this.previousBoundary ( prev );
		return prevPrev == -1 ? -1 : prev;
	}

	public abstract List resolve ( final String path, final List handles );

	public abstract TypeInfo layout ( final TypeContext instance );

	public abstract void store ( final Object receiver );

	public abstract void select ( final int index );

	public abstract DecodeResult decode ( final InputBuffer context, final ByteBuffer slice
	);
}
