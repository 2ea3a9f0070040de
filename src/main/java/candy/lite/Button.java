/*
 * Draws a textured UI button and turns a touch into a delayed click. touchScreen starts a 15-frame
 * press countdown, and enterFrameUI eases the zoom and brightness back each frame, then fires the
 * Loader when the countdown ends. chk flips with every fired click.
 */
package candy.lite;

public class Button extends GameObject {
	public Boolean chk;
	private int anim;
	protected float scale;
	private Loader onClickListener;
	private Rect2DButton rect2d;
	private float timeeffect;
	public Boolean attention;
	protected float attention_scale;
	private float attention_anim;

	public Button(int idRes, float x, float y, Boolean useScaleFactor, int layer,
			Loader onClick) {
		super(GlobalVar.getTexture(idRes), x, y, layer);
		anim = 0;
		scale = 1.0f;
		chk = false;
		timeeffect = 0.0f;
		attention = false;
		attention_scale = 1.0f;
		attention_anim = 0.0f;
		onClickListener = onClick;
		rect2d = GlobalVar.getRender().rect2dbutton;
		if (useScaleFactor) {
			width = width * GlobalVar.getRender().UIScale;
			height = height * GlobalVar.getRender().UIScale;
		}
		timeeffect = (float) Math.random();
	}

	@Override
	public void touchScreen(float x, float y) {
		// Touches are ignored while a press is still counting down; the hit box is the same
		// centred rectangle chkButton tests.
		if ((anim == 0)
				&& (x > posx - width / 2 && x < posx + width / 2 && y > posy
						- height / 2 && y < posy + height / 2)) {
			anim = 15;
			scale = 1.2f;
			colorR = 2.3f;
			colorG = colorR;
			colorB = colorR;
			attention_anim = (float) (Math.PI / 2);
		}
	}

	@Override
	public boolean chkButton(float x, float y) {
		return (x > posx - width / 2) && (x < posx + width / 2)
				&& (y > posy - height / 2) && (y < posy + height / 2);
	}

	@Override
	public void enterFrameUI() {
		if (attention) {
			attention_anim += 0.1f;
			// This keeps the pulse between 0.85 and 0.95 of full size.
			attention_scale = (float) (0.9f + 0.1f
					* Math.sin(attention_anim) / 2);
		}
		// A 1.2 press zoom returns to 1 after 20 frames, and 2.3 brightness returns to 1 after
		// about 13.
		scale = scale - 0.01f;
		if (scale < 1) {
			scale = 1;
		}
		colorR = colorR - 0.1f;
		if (colorR < 1) {
			colorR = 1;
		}
		colorG = colorR;
		colorB = colorR;
		if (anim > 0) {
			// With anim set to 15, the listener runs on the 15th frame after the touch. anim then
			// reaches 0 and touches count again.
			if (anim == 1 && onClickListener != null) {
				chk = !chk;
				onClickListener.onLoad();
			}
			anim--;
		}
	}

	@Override
	public void draw() {

	}

	@Override
	public void drawUI() {
		timeeffect += 0.025f;
		// Wrapping keeps the shader time within [0, 2π).
		if (timeeffect > 2 * Math.PI) {
			timeeffect -= 2 * Math.PI;
		}
		rect2d.uTime = timeeffect;
		rect2d.SetDrawParam(texture.id, 0, colorR, colorG, colorB,
				textureDisplacementX);
		rect2d.DrawRect(posx, posy, width * scale * attention_scale, height
				* scale * attention_scale, angle, pivx, pivy, texture.frames,
				animpos, colorA);
	}

	@Override
	public void enterFrame() {

	}

}
