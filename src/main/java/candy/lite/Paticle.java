/*
 * Particle sprite with motion helpers that a caller picks and calls each frame: flash grows then
 * shrinks it to shutdown, spark follows a falling arc and turns to face its motion, nova moves in
 * a straight line. When linked, draw treats posx and posy as an offset from linkObject and adds
 * its rects straight to the shared buffer.
 */
package candy.lite;

public class Paticle extends GameBatchObject {
	public float lastX = 0;
	public float lastY = 0;
	
	public float spdX = 0;
	public float spdY = 0;
	
	public float spdMove = 0;
	public float angleMove = 0;
	
    public float life = 0;
    public float maxLife = 0; //Max life
    
    public float correctAngle = 0;
    
//Flash  
    public float flash_spdScaleIn = 0.15f;
    public float flash_spdScaleOut = 0.15f;
    public float flash_maxScale = 1.4f;
    public float flash_mode = 0;  
    public float alpha_factor = 0.3f;
    
  //Link
    public GameObject linkObject = null;
    public boolean linked = false;
  //--Link end
    
    //Buffer.
  	private RectBuffer rectBuffer = null;
    
  //Util
	public void random_angle() {
		angle = (float) (Math.random() * Math.PI * 2);
	}
	
	/**
	 * Moves the particle by a random polar vector of up to distance length, scaled per axis; zeroY
	 * 0 keeps spawns on a horizontal line.
	 */
	public void random_spawn(float distance, float zeroX, float zeroY) {
		float angle = (float) (Math.random() * Math.PI * 2);
		float dst = (float) (Math.random() * distance);
		
		posx += Math.cos(angle) * dst * zeroX;
		posy += -Math.sin(angle) * dst * zeroY;
	}
	
	public void random_scale(float min, float max) {
		scaleX = (float) (min + Math.random() * (max - min));
		scaleY = scaleX;
	}
  
	public Paticle(Texture tex, float posx, float posy, int z) {
		super(tex, posx, posy, z);
		
		enableCamera = true;
		rectBuffer = GlobalVar.getRender().rectBuffer;
	}
  
  
  /**
   * Mode 0 grows both scales until flash_maxScale, then mode 1 shrinks them and shuts down at
   * zero; with the defaults, going from 0 to 1.4 takes 10 calls.
   */
  public void flash() {
	    if (flash_mode == 0) {
	      scaleX += flash_spdScaleIn;
	      if (scaleX > flash_maxScale) {
	        scaleX = flash_maxScale;
	        flash_mode = 1;
	      }
	      scaleY = scaleX;
	    }
	    if (flash_mode == 1) {
	      scaleX -= flash_spdScaleOut;
	      if (scaleX < 0) {
	        scaleX = 0;
	        shutdown();
	      }
	      scaleY = scaleX;
	    }
  }
  
  public void alpha_fromSize() {
	  // Opacity follows scale; scale 1.4 with factor 0.3 gives 0.42, clamped to 0..1.
	  colorA = scaleX * alpha_factor;
	  if(colorA > 1)
		  colorA = 1;
	  if(colorA < 0)
		  colorA = 0;
  }
  
  public void spark() {
	  lastX = posx;
	  lastY = posy;
	  
	  float px = (float) (spdMove * Math.cos(angleMove));
	  float py = (float) (spdMove * -Math.sin(angleMove));
	  
	  // Gravity of 0.4 per call, capped so the vertical step spdY + py never exceeds 15.
	  spdY += 0.4f;
	  if(spdY > 15 - py)
		  spdY = 15 - py;
	  
	  posx += spdX + px;
	  posy += spdY + py;
	  // Angle comes from the real displacement; it is negated to match the negated sine used for
	  // py, then correctAngle is added.
	  angle = (float) (-Math.atan2(posy - lastY, posx - lastX) + correctAngle);  
  }
  
  public void nova() {  
	  float px = (float) (spdMove * Math.cos(angleMove));
	  float py = (float) (spdMove * -Math.sin(angleMove));
	  
	  posx += px; posy += py;
  }
  
  @Override
  public void draw() {
	if(linked == false) {
		super.draw();
		return;
	} else {
		if(visible == true) {
			if(enableCamera == true)
				rectBuffer.AddRect(linkObject.posx + posx + GLRender.CAMERA_X, linkObject.posy + posy + GLRender.CAMERA_Y, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY, 0, 1, 0);
			else
				rectBuffer.AddRect(linkObject.posx + posx, linkObject.posy + posy, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY, 0, 1, 0);
			}
	}
  }

}
