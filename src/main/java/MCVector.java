/*
 * Applies the game's collision rules to the sprite list. handleCollision identifies each sprite of
 * a colliding pair by its runtime class name and, when the first is the Cross and a shot is
 * pending, applies that target's effect. The effects go through the static fields of MCCanvas:
 * score, munition, playtime, the rock and big hopper hit counters, and the tmpAdd/tmpAddCount
 * request for new sprites. A destroyed target is removed from this vector and replaced by one or
 * more Explosion sprites, sometimes with a BonusTime or Extra sprite. Every sprite added here is
 * bounded by the board size cached at construction.
 */
import java.util.Random;

// MCVector extends the SpriteVector and handles the game specific
// collisions between the cross and the other sprites.

public class MCVector extends SpriteVector {
  
  // These values specify what are the limits for our game board.
  private int width;
  private int height;

  /**
   * Seeded from the clock and used only as Math.abs(nextInt() % n), which gives 0 to n-1; for
   * example, % 2 gives 0 or 1, so tmpAddCount becomes 1 or 2.
   */
  private Random random = new Random(System.currentTimeMillis());

  public MCVector(Background layer) {
    super(layer);

    // Cached once and passed to every new Explosion, BonusTime and Extra, so a later change to the
    // layer size is not seen here.
    width = layer.getWidth();
    height = layer.getHeight();
  }

  // Handles a collision between two elements.
  //
  // If the cross is over a target, the cross action is set and,
  // when shooting, the target is removed and the score updated.
  // Always returns false.
  //
  public final boolean handleCollision(int elementIndex1, int elementIndex2) {
    
    // The casts assume every element is a Sprite; any other element type throws ClassCastException
    // here.
    Sprite sprite1 = (Sprite)elementAt(elementIndex1);
    Sprite sprite2 = (Sprite)elementAt(elementIndex2);

    // Check if the cross hits objects.
    int tmpX1 = 0;
    int tmpY1 = 0;

    // Each rule matches a plain class name, which works because these classes sit in the default
    // package; renaming a sprite class silently stops its rule from matching.
    String name1 = sprite1.getClass().getName();
    String name2 = sprite2.getClass().getName();

    //If it's the mars-map or an explosion there is no action to take.
    if (name2.equals("Mars1")){
      // Background layers and explosions return before the shot flag is touched, so overlapping
      // them never uses up a pending shot.
      return false;
    }
    if (name2.equals("Mars2")){
      return false;
    }
    if (name2.equals("Explosion")){
      return false;
    }

    // --- UFO.
    if (name2.equals("Ufo") && name1.equals("Cross")){
      // Overlap alone sets the cross action to 3; the scoring part of each branch runs only when a
      // shot is pending.
      MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Reset score and munition.
      MCCanvas.score = 0;
      // Shooting the Ufo sets the score to 0, empties munition and sets its cap to 5.
      MCCanvas.maxMunition = 5;
      MCCanvas.munition = 0;

      // The target's centre is taken before removal; for example, x 40 and width 20 give 50, and
      // the explosion's x becomes 50 - 12 = 38.
      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      // Removal shifts the later indices down by one; after it, only the sprite2 reference already
      // held is used.
      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        // With fewer than 20 sprites left, MCCanvas is asked for 1 or 2 more sprites through
        // tmpAdd and tmpAddCount.
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
      }
      
    }
    // The shot is cleared whether or not it destroyed anything, so later pairs in the same pass
    // see shoot as false and one shot affects at most one target.
    MCCanvas.shoot = false;
    return false;
  }
    // --- Hopper 1
    if (name2.equals("Hopper1") && name1.equals("Cross")){
      MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 50;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));
	    // When bonus time is on, a BonusTime sprite of frame 0 to 2 is added at the explosion's
	    // position.
	    if (MCCanvas.bonusTime) {
    	   add(new BonusTime((Math.abs(random.nextInt()%3)), tmpX1 - 12, tmpY1 - 13, width, height));
	    }

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
if (MCCanvas.debug) {        
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }

    // --- Hopper 2
    if (name2.equals("Hopper2") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 60;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        // Hopper2, Hopper4, Hopper6 and Hopper8 ask for exactly one new sprite; the Ufo, Rocket
        // and the other hoppers ask for 1 or 2.
        MCCanvas.tmpAddCount = 1;
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }
    // --- Hopper 3
    if (name2.equals("Hopper3") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 70;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }
    // --- Hopper 4
    if (name2.equals("Hopper4") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;

    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 50;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

	    if (MCCanvas.bonusTime) {
    	   add(new BonusTime((Math.abs(random.nextInt()%3)), tmpX1 - 12, tmpY1 - 13, width, height));
	    }
      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1;
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }

    // --- Hopper 5
    if (name2.equals("Hopper5") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 60;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      // Hopper5 uses a sprite limit of 30 instead of 20.
      if (returnSpriteCount() < 30) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }
    // --- Hopper 6
    if (name2.equals("Hopper6") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 70;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1;
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }
    // --- Hopper 7
    if (name2.equals("Hopper7") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 100;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }


    // --- Hopper 8
    if (name2.equals("Hopper8") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 100;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1;
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount()); 
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }


    // --- Rocket
    if (name2.equals("Rocket") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Increase score.
      MCCanvas.score += 50;

      tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
      tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

      removeElementAt(elementIndex2);

      add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      if (returnSpriteCount() < 20) {
        MCCanvas.tmpAdd = true;
        MCCanvas.tmpAddCount = 1+ Math.abs(random.nextInt()%2);
if (MCCanvas.debug) {
	        System.err.println ("SpriteCount:  " +returnSpriteCount());
	}
      }
      
    }
    MCCanvas.shoot = false;
    return false;
  }

    // --- Rock
    if (name2.equals("Rock") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {

      // Hits are counted per rock frame; a rock is destroyed only when its count equals RockHits
      // for that frame, and the count then starts again.
      MCCanvas.RockShoots[sprite2.getFrame()] ++;
      // The counters are kept per frame, not per rock, so shots at different rocks that share a
      // frame add up. Example: with RockHits[f] = 3, two shots only push rocks up and the third
      // destroys one for 3 * 10 = 30 points.
      if (MCCanvas.RockShoots[sprite2.getFrame()] == MCCanvas.RockHits[sprite2.getFrame()]) {

        // Increase score.
        MCCanvas.score += (MCCanvas.RockHits[sprite2.getFrame()]*10);

        tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
        tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

        removeElementAt(elementIndex2);
        // Reading the frame of the removed sprite still works because sprite2 is a local
        // reference.
        MCCanvas.RockShoots[sprite2.getFrame()] = 0;

        add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

      // Extras...
      if (MCCanvas.maxExtras > 0) {
        //Add one extra.
        
        if ((Math.abs(random.nextInt()%2)) == 0) {
          // Roughly every second destroyed rock drops an Extra of frame 0 to 2 while maxExtras is
          // above 0. Extra takes the board size before the position, the reverse of Explosion.
          add (new Extra((Math.abs(random.nextInt()%3)), width, height, tmpX1 - 12, tmpY1 - 13));
          MCCanvas.maxExtras --;
        }
      }
      } else {
        // A shot that does not destroy the rock moves it 3 pixels up.
        sprite2.setPosition(sprite2.getXPosition(), sprite2.getYPosition() - 3);
      }
    }
      MCCanvas.shoot = false;
    return false;
  }

    // --- Hopper Big
    if (name2.equals("HopperBig") && name1.equals("Cross")){
      MCCanvas.crossaction = 3;
      if (MCCanvas.shoot) {
        // One static counter serves every HopperBig, so shots at different big hoppers count
        // toward the same total.
        MCCanvas.HopperBigShoots ++;

        if (MCCanvas.HopperBigShoots == MCCanvas.HopperBigHits) {
          // Increase score.
          MCCanvas.score += 100;

          tmpX1 = sprite2.getXPosition() + (sprite2.getWidth()/2);
          tmpY1 = sprite2.getYPosition() + (sprite2.getHeight()/2);

          removeElementAt(elementIndex2);
          MCCanvas.HopperBigShoots = 0;

          // Three explosions are placed 20 pixels above, left of and right of the centre, without
          // the -12/-13 offset the other targets use.
          add(new Explosion(tmpX1, tmpY1 - 20, width, height));
          add(new Explosion(tmpX1 - 20, tmpY1, width, height));
          add(new Explosion(tmpX1 + 20, tmpY1, width, height));
        } else {
          // A HopperBig that is hit but not destroyed moves 5 pixels down.
          sprite2.setPosition(sprite2.getXPosition(), sprite2.getYPosition() + 5);
        }
      }
      MCCanvas.shoot = false;
      return false;
    }

    // --- BonusTime
    if (name2.equals("BonusTime") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {
          // Frames 0, 1 and 2 add 5, 10 and 20 to playtime; any other frame adds nothing, but the
          // sprite is still removed and explodes.
          switch (sprite2.getFrame()) {
            
            case 0:
              MCCanvas.playtime += 5;
              if (MCCanvas.debug) { System.err.println("Time + 5");}
            break;
            case 1:
            MCCanvas.playtime += 10;
              if (MCCanvas.debug) { System.err.println("Time + 10");}
            break;
            case 2:
              MCCanvas.playtime += 20;
              if (MCCanvas.debug) { System.err.println("Time + 20");}
            break;
          }

        tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
        tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

        removeElementAt(elementIndex2);

        add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

    }
    MCCanvas.shoot = false;
    return false;
  }


   // --- Extra
    if (name2.equals("Extra") && name1.equals("Cross")){
    MCCanvas.crossaction = 3;
    if (MCCanvas.shoot) {
          // Frames 0 and 1 add 100 or 200 points; frame 2 raises the munition cap to 10 and
          // refills munition to that cap.
          switch (sprite2.getFrame()) {
            
            case 0:
              MCCanvas.score+= 100;
              if (MCCanvas.debug) { System.err.println("Score + 100");}
            break;
            case 1:
            MCCanvas.score+= 200;
              if (MCCanvas.debug) { System.err.println("Score + 200");}
            break;
            case 2:
              MCCanvas.maxMunition = 10;
              MCCanvas.munition = MCCanvas.maxMunition;
              if (MCCanvas.debug) { System.err.println("Munition = 10");}
            break;
          }

        tmpX1 = sprite2.getXPosition() + sprite2.getWidth()/2;
        tmpY1 = sprite2.getYPosition() + sprite2.getHeight()/2;

        removeElementAt(elementIndex2);

        add(new Explosion(tmpX1 - 12, tmpY1 - 13, width, height));

    }
    MCCanvas.shoot = false;
    return false;
  }

    // A pair whose first sprite is not the Cross, or whose second matches no listed class, has no
    // effect and leaves a pending shot in place.
    return false;
  }
}
