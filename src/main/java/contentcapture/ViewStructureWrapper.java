/*
 * Holds a ViewStructure and, through a stateless nested class, forwards class name, content
 * description, dimensions, text and text style to a structure. Each setter writes to the structure
 * the caller passes in, not to the stored field.
 */
package contentcapture;

import android.view.ViewStructure;

import androidx.annotation.NonNull;

public final class ViewStructureWrapper {

	public final ViewStructure structure;

	public ViewStructureWrapper(@NonNull ViewStructure structure) {
		this.structure = structure;
	}

	public static final class ViewStructureSetters {

		public static void setClassName(@NonNull ViewStructure structure, String className) {
			structure.setClassName(className);
		}

		public static void setContentDescription(
			@NonNull ViewStructure structure,
			CharSequence description
		) {
			structure.setContentDescription(description);
		}

		/**
		 * Arguments pass through in platform order: position, then scroll offsets, then width and
		 * height.
		 */
		public static void setDimens(
			@NonNull ViewStructure structure,
			int left, int top, int scrollX, int scrollY, int width, int height
		) {
			structure.setDimens(left, top, scrollX, scrollY, width, height);
		}

		public static void setText(
			@NonNull ViewStructure structure,
			CharSequence text
		) {
			structure.setText(text);
		}

		/**
		 * Arguments pass through in order: text size, foreground colour, background colour, style
		 * flags.
		 */
		public static void setTextStyle(
			@NonNull ViewStructure structure,
			float size, int fgColor, int bgColor, int style
		) {
			structure.setTextStyle(size, fgColor, bgColor, style);
		}

	}

}
