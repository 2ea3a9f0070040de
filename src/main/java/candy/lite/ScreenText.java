/*
 * Draws a multi-line string through a Font, one DrawText call per line, stacking the lines around
 * the scene centre; text is public and is re-split only when it changes.
 */
package candy.lite;

public class ScreenText {
	//прозрачность текста
    public float alpha = 1.0f;
    
    //текст
    public String text = "";
    protected String [] parts;
    private String parsingText = "";
    
    //Шрифт
    protected Font textfont;
    
	/**
	 * Конструктор
	 */	    
    public ScreenText(Font FT, String txt) {
    	text = txt;
    	textfont = FT;
        parsingText = text;
        parts = text.split("\n");
    }   

    //процедура для вывода текста на экран
    public void renderText(){
        if (parsingText.equals(text) == false) {
            parsingText = text;
            parts = text.split("\n");
        }

        // Example: three lines at size 20 give halfH 20, so the lines sit at centre −20, 0 and
        // +20.
        float halfH = (parts.length-1)*textfont.size/2.0f;

        for(int i=0; i<parts.length; i++){            
            textfont.DrawText(GlobalVar.sceneHalfWidth, GlobalVar.sceneHalfHeight+(textfont.size*i) - halfH,
            		            		  parts[i], alpha, 1, true, true);
        }
    }
}
