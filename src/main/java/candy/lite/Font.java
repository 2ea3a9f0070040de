/*
 * Builds a 16×16 glyph atlas texture with an Android Paint and draws strings from it. The
 * constructor registers the font with the renderer and calls CreateAtlas. CreateAtlas rasterises
 * 256 characters into a bitmap, measures each advance into widthChars and uploads the bitmap as a
 * GL texture. It and DrawText issue GLES calls, so they need a current GL context. GetUnicode maps
 * an atlas cell to a character and GetPositionChar maps back. DrawText fills the shared
 * rect2dbuffer with glyph quads and draws them in one call.
 */
package candy.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class Font {
	public Paint.FontMetrics fm;
	public int cellH;
	public int cellW;
	public int height;
	public int width;
	public int texture_id;
	public int size;
	public String name;
	public int font_color;
	public boolean smooth;
	public int stroke_width;
	public int stroke_color;
	public int shadow_rad;
	public int shadow_x;
	public int shadow_y;
	public int shadow_color;
	public RectBuffer rect2dbuffer;
	public float lastDrawTextWidth = 0;
	private float[] widthChars;
	public int border;

	private int GetUnicode(int positionChar) {
		// Cells 0–94 hold ASCII 32–126 and cells 95–160 hold code points 1040–1105. Cells 161–255
		// hold their own code points, and anything else becomes '?' (63).
		if (positionChar >= 0 && positionChar <= 94) {
			positionChar = positionChar + 32;
		} else if (positionChar >= 95 && positionChar <= 160) {
			positionChar = (positionChar - 95) + 1040;
		} else if (positionChar >= 161 && positionChar <= 255) {
			// Latin-1 range maps onto itself
		} else {
			positionChar = 63;
		}
		return positionChar;
	}

	private int GetPositionChar(int utf) {
		if (utf >= 32 && utf <= 126) {
			utf = utf - 32 + 0;
		} else if (utf >= 1040 && utf <= 1105) {
			utf = (utf - 1040) + 95;
		} else if (utf >= 161 && utf <= 255) {
			// Latin-1 range maps onto itself
		} else {
			// Unsupported characters map to cell 0, which holds a space, so they render blank with
			// a space's width.
			utf = 0;
		}
		return utf;
	}

	private void setTexture() {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_id);
	}

	public void DrawText(float x, float y, String s, float alpha, float scale,
			boolean centerX, boolean centerY) {
		float fr = 1 / 16.0f;
		setTexture();
		rect2dbuffer.ClearRect();
		int length_s = s.length();
		float stpos = 0;
		float corrX = (cellW / 2.0f - border / 2.0f) * scale;
		float corrY = (cellH / 2.0f - border / 2.0f - fm.descent + fm.ascent)
				* scale;
		float widthAllText = 0;
		for (int j = 0; j < s.length(); j++) {
			int pc = GetPositionChar(s.charAt(j));
			// Each advance is the measured glyph width plus 1, scaled; the total is kept in
			// lastDrawTextWidth for callers.
			widthAllText += (widthChars[pc] + 1) * scale;
		}
		lastDrawTextWidth = widthAllText;
		if (centerX) {
			corrX = corrX - widthAllText / 2;
		}
		if (centerY) {
			// centerY drops the metric-based vertical offset and uses y unchanged.
			corrY = 0;
		}
		for (int i = 0; i < length_s; i++) {
			int pc = GetPositionChar(s.charAt(i));
			// These are the column and row in the atlas; e.g. 'A' (65) is cell 33, which is column
			// 1, row 2, with texture v from 0.125 to 0.1875.
			int sdvx = pc % 16;
			int sdvy = pc / 16;
			rect2dbuffer.AddRect(x + stpos + corrX, y - corrY, cellW * scale,
					cellH * scale, 0, 0, 0, 16, sdvx, alpha, false, false, 1,
					1, fr * sdvy, fr * (sdvy + 1), 0);
			stpos += (widthChars[pc] + 1) * scale;
		}
		rect2dbuffer.DrawRect(texture_id, 0);
	}

	public void ReleaseTexture() {
		int[] textureHandle = { texture_id };
		GLES20.glDeleteTextures(1, textureHandle, 0);
		// Zeroing the id marks the font as having no texture until CreateAtlas runs again.
		texture_id = 0;
	}

	public void CreateAtlas() {
		Paint txtPaint = new Paint();
		txtPaint.setTextSize(size);
		txtPaint.setAntiAlias(true);
		txtPaint.setTextAlign(Paint.Align.LEFT);
		if ("".equals(name)) {
			txtPaint.setTypeface(Typeface.DEFAULT);
		} else {
			Typeface gameFont = Typeface.createFromAsset(GlobalVar.getContext()
					.getAssets(), "fonts/" + name);
			txtPaint.setTypeface(gameFont);
		}
		// Each cell gets 25 units of padding; e.g. size 32 gives cellW 57 and an atlas 912 px
		// wide.
		border = 25;
		fm = txtPaint.getFontMetrics();
		cellW = size + border;
		cellH = (int) (fm.bottom - fm.top) + border;
		width = cellW * 16;
		height = cellH * 16;
		Log.v("CANDY ENGINE", "font width = " + width + "  height = " + height);
		Bitmap fontBmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_4444);
		Canvas canv = new Canvas(fontBmp);
		String s = "";
		if (shadow_rad > 0) {
			txtPaint.setShadowLayer(shadow_rad, shadow_x, shadow_y, shadow_color);
		}
		// The stroke pass draws first so the fill pass lands on top. The shadow layer is then
		// cleared, so only the outline casts a shadow.
		if (stroke_width > 0) {
			txtPaint.setStyle(Paint.Style.STROKE);
			txtPaint.setStrokeWidth(stroke_width);
			txtPaint.setColor(stroke_color);
			for (int i = 0; i < 16; i++) {
				for (int j = 0; j < 16; j++) {
					// Cell i*16+j sits at row i, column j. Its baseline is the text descent plus
					// half the padding above the cell's bottom edge.
					char chr = ((char) GetUnicode(i * 16 + j));
					s += Character.toString(chr);
					canv.drawText(Character.toString(chr), cellW * j + border
							/ 2.0f, ((i + 1) * cellH) - txtPaint.descent()
							- border / 2.0f, txtPaint);
				}
			}
			txtPaint.setShadowLayer(0, 0, 0, 0);
		}
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setStrokeWidth(0);
		txtPaint.setColor(font_color);
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 16; j++) {
				char chr = ((char) GetUnicode(i * 16 + j));
				s += Character.toString(chr);
				canv.drawText(Character.toString(chr), cellW * j + border / 2.0f,
						((i + 1) * cellH) - txtPaint.descent() - border / 2.0f,
						txtPaint);
			}
		}
		// After a stroke pass, s holds 512 characters, but the first 256 follow cell order, and
		// those are all DrawText indexes. Widths are measured with the fill settings.
		widthChars = new float[s.length()];
		txtPaint.getTextWidths(s, widthChars);
		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		texture_id = textures[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_id);
		if (smooth) {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		} else {
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		}
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE);
		// The bitmap is uploaded to the texture bound above, then freed because GL keeps its own
		// copy.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, fontBmp, 0);
		fontBmp.recycle();
		System.gc();
	}

	public Font(int size, String name, int font_color, boolean smooth,
			int stroke_width, int stroke_color, int shadow_rad, int shadow_x,
			int shadow_y, int shadow_color) {
		rect2dbuffer = GlobalVar.getRender().rectBuffer;
		GlobalVar.getRender().addFont(this);
		this.size = size;
		this.name = name;
		this.font_color = font_color;
		this.smooth = smooth;
		this.stroke_width = stroke_width;
		this.stroke_color = stroke_color;
		this.shadow_rad = shadow_rad;
		this.shadow_x = shadow_x;
		this.shadow_y = shadow_y;
		this.shadow_color = shadow_color;
		CreateAtlas();
	}
}
