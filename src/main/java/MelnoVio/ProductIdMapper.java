package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * The coin-pack screen (STATE_MENU): three packs of 500, 1000 and 1500 coins, one for each product
 * id the purchase canvas registers, in the same order.
 */
public final class ProductIdMapper {

    private static final int ROW = 50;
    private GameScreen game;
    private int selected = 0;
    /**
     * Centres three rows: a height of 320 gives 160 - 75 = 85.
     */
    private int top = GameConfig.screenHeight / 2 - 3 * ROW / 2;

    public ProductIdMapper(GameScreen game) {
        this.game = game;
    }

    /**
     * Returns 1, 2 or 3 for the product ids of the 500, 1000 and 1500 coin packs, else 0.
     */
    public static int typeOf(String productId) {
        // Pack i + 1 matches productIds[i], so the order of that array fixes which pack is which.
        for (int i = 0; i < PurchaseCanvas.productIds.length; i++) {
            // A null id matches nothing and gives 0.
            if (productId != null && productId.equals(PurchaseCanvas.productIds[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    final void paint(Graphics g) {
        int width = game.width;
        g.drawImage(GameScreen.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.drawString("Buy coins", width / 2, top - 10, Graphics.HCENTER | Graphics.BOTTOM);
        for (int i = 0; i < 3; i++) {
            g.setColor(i == selected ? 0xF6EA2E : 0xFFFFFF);
            g.drawRect(width / 6, top + i * ROW + 5, width * 2 / 3, ROW - 10);
            // Gives 500, 1000 and 1500; keep this in step with the productIds order.
            g.drawString((i + 1) * 500 + " coins", width / 2, top + i * ROW + ROW / 2, Graphics.HCENTER | Graphics.BASELINE);
        }
        g.drawImage(ImageUtils.backIcon, width - ImageUtils.backIcon.getWidth(), game.height - ImageUtils.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -1:
                // Adding 2 mod 3 steps up with wrap (0 goes to 2) without a negative remainder.
                selected = (selected + 2) % 3;
                break;
            case -2:
                selected = (selected + 1) % 3;
                break;
            case -5:
                buy();
                break;
            // -7 goes back to the game state without buying.
            case -7:
                GameScreen.state = GameScreen.STATE_GAME;
                break;
            default:
                break;
        }
    }

    final void pointerReleased(int x, int y) {
        // Only taps inside the pack frames count. A tap there buys at once, with no separate
        // selection step.
        if (x > game.width / 6 && x < game.width * 5 / 6 && y > top && y < top + 3 * ROW) {
            // With top at 85, y = 150 gives 65 / 50 = 1, the 1000 pack.
            selected = (y - top) / ROW;
            buy();
        }
    }

    /**
     * Checks the billing client first, which shows the missing-component alert when it is not
     * installed.
     */
    private void buy() {
        game.midlet.inApp.checkStore();
        game.midlet.inApp.purchase(PurchaseCanvas.productIds[selected]);
    }
}
