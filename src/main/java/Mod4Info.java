/*
 * Builds a fixed-layout AWT panel that shows a formula of the form ×f = z(...) as a string with
 * star-delimited markup tags. The constructor places a title label and a NewOutputCanvas2 that
 * gets the same Mod4State object. displayCurl reads the function number, coefficients and
 * exponents from that state, builds the term text in field s, stores the whole formula in
 * state.sOutput and then repaints the canvas. paint only draws a two-pixel bevel around the panel.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.text.DecimalFormat;

public class Mod4Info extends Panel 
{
  /**
   * Shared background for the panel and title; paint derives its darker and brighter border shades
   * from it.
   */
  private static final Color bgcolor =  new Color(236,236,236);

  private Label titlelabel; 

  /**
   * Shared with outInfo. displayCurl reads the function choice and coefficients from it and writes
   * sOutput into it.
   */
  Mod4State state;

  public NewOutputCanvas2 outInfo;

  /**
   * Only cases 1 to 3 of displayCurl assign it, so any other function number leaves the text from
   * the previous call in place.
   */
  String s = null;

  int endingX;

  /**
   * Formats to at most one decimal digit and drops a trailing zero fraction, so 3.0 prints as "3"
   * and 1.5 stays "1.5".
   */
  DecimalFormat dec = new DecimalFormat("#.#");

  static double piOver180 = Math.PI / 180.0d;

  public Mod4Info(Mod4State state)
  {
    setBackground(bgcolor);
    // With no layout manager, the children appear only where the setBounds calls below put them.
    setLayout(null);
    this.state = state;

    //Output Info
    titlelabel = new Label("Output", Label.CENTER);
    titlelabel.setFont(TheFonts.bold16);
    add(titlelabel);    
    titlelabel.setBounds(15,5,70,18);
    titlelabel.setBackground(bgcolor);
    outInfo = new NewOutputCanvas2(state);  
    add(outInfo);

    // The canvas is 400 by 100 pixels at (4,24), just under the 18-pixel-high title.
    outInfo.setBounds(4,24,400,100);
      
  }

  /**
   * Builds two terms and joins them. When the first term is empty, plus is false, so the second
   * term's sign is not followed by a space. For example, coeff1=0, coeff2=-2 and exp2=3 gives "
   * -2y" with superscript 3; a nonzero first term would give " - 2y". A coefficient of ±1 prints
   * only its sign.
   */
  public void displayCurl()
  {
      boolean plus = true;
      // Cleared before the new text is built. The full formula replaces it at the end of the
      // method.
      state.sOutput = "  ";

      // time to generate info....    
      switch(state.currentFunction)
      {
      
		  case 1:
				  // Case 1 is coeff1·x^exp1 + coeff2·y^exp2. Exponent 0 prints a constant and
				  // exponent 1 omits the superscript; coeff1=3 with exp1=2 gives bold "3x" then
				  // superscript "2".
				  if(state.coeff1 == 0)
				  {
					  plus = false;
					  s = "";
				  }
				  else if(Math.abs(state.coeff1) == 1.0 )
				  {
					  s = "";
					  if(state.coeff1 < 0.0)
					  {
							s =  "*bold*-*end-bold*";	  
					  } 
					  if(state.exp1 == 0)
					  {
						  s += "*bold*1*end-bold*";
					  }
					  else
					  {
						  s += "*bold*x*end-bold*";
						  if(state.exp1 != 1)
						  {
							  s = s + "*superscript*"+dec.format(state.exp1)+"*end-superscript*";
						  }
					  } 
				  }    
				  else if(state.exp1 == 0)
				  {
					    // The first term lets the formatter supply a minus sign. The second term
					    // prints its sign as a separate tag and formats the absolute value.
					    s = "*bold*"+dec.format(state.coeff1)+"*end-bold*";
				  }
				  else
				  {
					    s = "*bold*"+dec.format(state.coeff1)+"x"+"*end-bold*";
						if(state.exp1 != 1)
						{
							s = s + "*superscript*"+dec.format(state.exp1)+"*end-superscript*"+" ";
						}
				  }
				  // A zero second coefficient adds nothing, so s keeps only the first term, which
				  // may be empty.
				  if(state.coeff2!= 0)
				  {
					  if(Math.abs(state.coeff2) == 1.0 )
					  {
					  	  if(state.coeff2 == -1.0)
					  	  {
							  s += "*bold* -*end-bold*";
					  	  }
					  	  else
					  	  {
							  s += "*bold* +*end-bold*";
					  	  }
						  if(plus)
						  {
							   s += " ";
						  }
						  if(state.exp2 == 0)
						  {
							 s += "*bold*1*end-bold*";
						  }
						  else
						  { 
							 s += "*bold*y*end-bold*";
						 	 if(state.exp2 != 1)
							 {
							    s = s+"*superscript*"+dec.format(state.exp2)+"*end-superscript*";
							 }
						  }
					  }    
					  else if(state.exp2 == 0)
					  {
					  	  if(state.coeff2 < 0)
					  	  {
							  s += "*bold* -*end-bold*";
					  	  }
					  	  else
					  	  {
							  s += "*bold* +*end-bold*";
					  	  }
						  if(plus)
						  {
							   s = s + " ";
						  }   
						  s = s+"*bold*"+dec.format(Math.abs(state.coeff2))+"*end-bold*";
					  }
					  else
					  {
					  	  if(state.coeff2 < 0)
					  	  {
							  s += "*bold* -*end-bold*";
					  	  }
					  	  else
					  	  {
							  s += "*bold* +*end-bold*";
					  	  }
						  if(plus)
						  {
							   s +=  " ";
						  }   
					  	  
					    s = s+"*bold*"+dec.format(Math.abs(state.coeff2))+"y"+"*end-bold*";
						if(state.exp2 != 1)
						{
							s = s + "*superscript*"+dec.format(state.exp2)+"*end-superscript*";
						}
					  }						
				  } // end of if state.coeff2 != 0   
				  break;     
   
		  case 2 :
				  // Case 2 uses exponentials. The exponent becomes a superscript multiplier of x
				  // or y, so coeff1=2 with exp1=3 gives bold "2e" with superscript "3x".
				  if(state.coeff1 == 0)
				  {
					  plus = false;
					  s = "";
				  }
				  else if(Math.abs(state.coeff1) == 1.0 )
				  {
					 s = "";
					 if(state.coeff1 < 0)
					 {
							s =  "*bold*-*end-bold*";	  
					 }
					 if(state.exp1 == 0)
					 {
						  s += "*bold*1*end-bold*";
					 }
					 else if(state.exp1 == 1)
					 {
						  s += "*bold*e*end-bold*";
						  s = s + "*superscript*x*end-superscript*";
					 }
					 else
					 {
						  s += "*bold*e*end-bold*" + "*superscript*" + dec.format(state.exp1) + "x" + "*end-superscript*";
					 }
				  }    
				  else if(state.exp1 == 0)
				  {
					  s = "*bold*"+dec.format(state.coeff1)+"*end-bold*";
				  }
				  else
				  { 
					  s = "*bold*"+dec.format(state.coeff1)+"e"+"*end-bold*";
					  if(state.exp1 == 1)
					  {
						  s += "*superscript*x*end-superscript*";
					  }
					  else
					  {
						  s = s + "*superscript*"+dec.format(state.exp1)+"x"+"*end-superscript*";
					  }
				  }
				  if(state.coeff2!= 0)
				  {
					 if(Math.abs(state.coeff2) == 1.0 )
					 {
					  	 if(state.coeff2 == -1.0)
					  	 {
							  s += "*bold* -*end-bold*";
					  	 }
					  	 else
					  	 {
							  s += "*bold* +*end-bold*";
					  	 }
						 if(plus)
						 {
							  s += " ";
						 }   
						 if(state.exp2 == 0)
						 {
							 s +=  "*bold*1*end-bold*";
						 }
						 else
						 { 
							  s +=  "*bold*e*end-bold*";
							  if(state.exp2 == 1)
							  {
								  s += "*superscript*y*end-superscript*";
							  } 
							  else
							  {
								s = s+"*superscript*"+dec.format(state.exp2)+"y"+"*end-superscript*";
							  }
						 }
					 }  
					 else if(state.exp2 == 0)
					 {
					 	 if(state.coeff2 < 0)
					 	 {
							  s += "*bold* -*end-bold*";
					 	 }
					 	 else
					 	 {
							  s += "*bold* +*end-bold*";
					 	 }
						 if(plus)
						 {
							  s += " ";
						 }   
						 s = s+"*bold*"+dec.format(Math.abs(state.coeff2))+"*end-bold*";
					 }
					 else
					 {
					 	 if(state.coeff2 < 0)
					 	 {
							  s += "*bold* -*end-bold*";
					 	 }
					 	 else
					 	 {
							  s += "*bold* +*end-bold*";
					 	 }
						 if(plus)
						 {
							  s += " ";
						 }   
					  	  
						 s = s+"*bold*"+dec.format(Math.abs(state.coeff2))+"e"+"*end-bold*";
						 if(state.exp2 == 1)
						 {
							 s += "*superscript*y*end-superscript*";
						 }  
						 else
						 {
							 s = s + "*superscript*"+dec.format(state.exp2)+"y"+"*end-superscript*";
						 }
					}					
				} // end of if state.coeff2 != 0   
				break;     
    
		  case 3 :
				  // Case 3 uses coeff1·cos(coeff2·x) + coeff3·sin(coeff4·y). A zero cosine
				  // frequency prints coeff1 as a constant, because cos(0) is 1.
				  if(state.coeff1 == 0)
				  {
					  plus = false;
					  s = "";
				  }
				  else if(Math.abs(state.coeff1) == 1.0 )
				  {
					  if(state.coeff2 == 0)
					  {
						// With a zero frequency, a unit amplitude prints as "1" or "-1" rather
						// than as a bare sign.
						s =  "*bold*"+dec.format(state.coeff1)+"*end-bold*";	  
					  }
					  else 
					  {
						  s = "";
						  if(state.coeff1 < 0)
						  {
							  s =  "*bold*-*end-bold*";	  
						  }
						  s +=  "*bold*cos(*end-bold*";
						  if(state.coeff2 == 1)
						  {
							  s += "*bold*x)*end-bold*"; 
						  }
						  else
						  {
							  s +=  "*bold*"+dec.format(state.coeff2)+"x)"+"*end-bold*"; 
						  }	  
					  }
				  }    
				  else if(state.coeff2 == 0)
				  {
					  s = "*bold*"+dec.format(state.coeff1)+"*end-bold*";
				  }
				  else
				  { 
					  s = "*bold*"+dec.format(state.coeff1);
					  if(state.coeff2 == 1)
					  {
						  s +=  "cos(x)*end-bold*"; 
					  }
					  else
					  {  
						  s = s+"cos("+dec.format(state.coeff2)+"x)"+"*end-bold*";
					  }
				  }
				  if(state.coeff3!= 0)
				  {
					  // The sine term needs both coeff3 and coeff4 nonzero. With coeff4 zero
					  // nothing is added, because sin(0) is 0.
					  if(Math.abs(state.coeff3) == 1.0 && state.coeff4 != 0)
					  {
					  	  if(state.coeff3 == -1.0)
					  	  {
							   s += "*bold* -*end-bold*";
					  	  }
					  	  else
					  	  {
							   s += "*bold* +*end-bold*";
					  	  }
						  if(plus)
						  {
							   s += " ";
						  } 
						  // coeff4 is not 0 here, so a sine term follows the sign.
						  if(state.coeff4 == 0)
						  {
							 s +=  "";
						  }
						  else
						  { 
							 s +=  "*bold*sin(";
							 if(state.coeff4 == 1)
							 {
								s += "y)*end-bold*";
							 } 
							 else
							 {
							 	s = s+dec.format(state.coeff4)+"y)"+"*end-bold*";
							 }
						  }  
					  }    
					  else if(state.coeff4 != 0)
					  {
					  	  if(state.coeff3 < 0)
					  	  {
							  s += "*bold* -*end-bold*";
					  	  }
					  	  else
					  	  {
							  s += "*bold* +*end-bold*";
					  	  }
						  if(plus)
						  {
							  s += " ";
						  }   
							  // The absolute value is formatted here because the sign was already
							  // written as its own tag above.
							  s = s+"*bold*"+dec.format(Math.abs(state.coeff3));		
						  if(state.coeff4 == 1)
						  {
							  s += "sin(y)*end-bold*";
						  }
						  else
						  {
							  s = s + "sin("+dec.format(state.coeff4)+"y)"+"*end-bold*";
						  }	
					  }
				  }	 // end of if state.coeff3 != 0   
				  break;     
    
      } // end of switch
        
      // When every term vanished, for example when all coefficients are zero, the bracket shows 0
      // instead of being empty.
      if (s.length() == 0)
      {
 	    s = "*bold*0*end-bold*";
      } 
      // Wraps the terms in the fixed prefix and bold parentheses. The mult, Boldital and zhat tags
      // mark the ×, f and z symbols for whatever draws sOutput.
      state.sOutput =  "*mult*"+"\u00D7"+"*end-mult*"
      +"*Boldital*"+"f"+"*end-Boldital*"+" = "+"*zhat*"+"z"+"*end-zhat*"
      +"*bold*"+"("+"*end-bold*"+s+"*bold*"+")"+"*end-bold*";
      // Called after sOutput is set, so the canvas, which holds the same state object, repaints
      // once the new text is in place.
      outInfo.repaint();
  }  

  /**
   * Draws two-pixel edges: darker along the bottom and right, brighter along the top and left,
   * which gives the panel a raised look.
   */
  public void paint(Graphics g)
  {
    
      g.setColor(bgcolor.darker());
      g.fillRect(0,getSize().height - 2,getSize().width,2);
      g.fillRect(getSize().width - 2,0,2,getSize().height);
      g.setColor(bgcolor.brighter());
      g.fillRect(0,0,2,getSize().height - 1);
      g.fillRect(0,0,getSize().width - 2,2);  
   
  }

}
