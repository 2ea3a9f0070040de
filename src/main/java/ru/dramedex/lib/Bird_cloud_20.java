/*
 * A cloud that bobs up and down, using its starting y as a phase offset so clouds placed at
 * different heights move out of step.
 */
package ru.dramedex.lib;

public class Bird_cloud_20 extends Bird_cloud_custom{

	private float stposy = 0;
	
	//конструктор
	public Bird_cloud_20(BirdHero h, float x, float y){
		super(h, x, y);
		
		stposy = y;//начальная расположенная базовая координата
		
	}
	
	@Override
	public void enterFrame(){
		
		// The sine term keeps posy between 25 and 505.
		posy = 25 + (float) (Math.sin((time - stposy/4)/40)*240 + 240);
		
		super.enterFrame();
		
	}
	
}
//==============================================================
//КОНЕЦ КЛАССА
