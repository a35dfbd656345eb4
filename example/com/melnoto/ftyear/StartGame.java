package com.melnoto.ftyear;

import com.game.framework.GameTest;
import com.game.framework.IAPOnlineUC;
import com.game.framework.UserUC;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The start example (mvn -q -Pstart test): GameTest launches MyActivity under Robolectric, follows it
 * to the game activity and starts the servers' stand-in; this then does the native game's part with
 * the plugins that the native stand-in loaded: log in, buy one product, print each result.
 */
public class StartGame extends GameTest {

    @Test
    public void start() throws Exception {
        System.out.println("init:  " + init);
        plugin(UserUC.class).login();
        System.out.println("login: " + next());
        Hashtable<String, String> product = new Hashtable<String, String>();
        product.put("Product_Id", "gem60");
        product.put("Product_Name", "60 gems");
        product.put("Product_Price", "6");
        product.put("Product_Count", "1");
        product.put("Role_Id", "1001");
        product.put("Role_Name", "hero");
        product.put("Role_Grade", "12");
        product.put("Server_Id", "1");
        plugin(IAPOnlineUC.class).payForProduct(product);
        System.out.println("pay:   " + next());
    }
}
