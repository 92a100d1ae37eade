/*
 * Wraps a fixed-design screen so it is scaled uniformly and the window is sized to the scaled
 * result. The Scale on the wrapped region holds the current factor, and the preferred size is the
 * region's preferred size times that factor, so sizeToScene makes the window match. Every factor
 * is clamped between 0.6 and the largest value that fits the monitor holding the window's top-left
 * corner. EscalaJanela keeps the chosen factor and a maximized flag: ajustar reads them, and
 * redimensionar and alternarMaximizacao write them.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.geometry.Rectangle2D;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.transform.Scale;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class QuadroEscalavel extends Pane {

    private final Region tela;
    /**
     * The pivot at (0,0) makes the content grow down and right from the top-left corner, where
     * layoutChildren leaves the region.
     */
    private final Scale escala = new Scale(1, 1, 0, 0);
    private final AlcaRedimensionamento alca = new AlcaRedimensionamento(this);

    public QuadroEscalavel(Region tela) {
        this.tela = tela;
        tela.getTransforms().add(escala);
        getChildren().addAll(tela, alca);
        // A filter rather than a handler, so the shortcut is seen before a focused control such as
        // a text field can consume the key.
        addEventFilter(KeyEvent.KEY_PRESSED, this::tratarAtalho);
    }

    public void ajustar(Stage janela) {
        if (EscalaJanela.isMaximizada()) {
            preencherMonitor(janela);
            return;
        }
        aplicar(janela, EscalaJanela.consultar());
    }

    public void alternarMaximizacao() {
        // The pane must already be in a scene whose window is a Stage, or this line fails.
        Stage janela = (Stage) getScene().getWindow();
        EscalaJanela.guardarMaximizada(!EscalaJanela.isMaximizada());
        ajustar(janela);
        centralizar(janela);
    }

    public void redimensionar(double desejada) {
        Stage janela = (Stage) getScene().getWindow();
        aplicar(janela, desejada);
        // Stores the clamped factor actually applied, not the one requested.
        EscalaJanela.guardar(escala.getX());
        EscalaJanela.guardarMaximizada(false);
    }

    public double consultarEscala() {
        return escala.getX();
    }

    public double larguraOriginal() {
        return tela.prefWidth(-1);
    }

    public double alturaOriginal() {
        return tela.prefHeight(-1);
    }

    @Override
    protected double computePrefWidth(double altura) {
        // Example: a 1024-wide screen at factor 1.25 asks for 1280 pixels.
        return Math.round(larguraOriginal() * escala.getX());
    }

    @Override
    protected double computePrefHeight(double largura) {
        return Math.round(alturaOriginal() * escala.getY());
    }

    @Override
    protected void layoutChildren() {
        tela.autosize();
        alca.autosize();
        alca.relocate(getWidth() - alca.getWidth(), getHeight() - alca.getHeight());
    }

    private void aplicar(Stage janela, double desejada) {
        Rectangle2D monitor = localizarMonitor(janela);
        // Example: a 1024×768 screen on a 1920×1040 monitor can grow to at most min(1.875, 1.354)
        // = 1.354, so a request of 2.0 becomes 1.354 and a request of 0.3 becomes 0.6.
        double aplicada = limitar(desejada, monitor);
        escala.setX(aplicada);
        escala.setY(aplicada);
        requestLayout();
        // The layout request comes first so that the new preferred size is the one the window is
        // sized to.
        janela.sizeToScene();
        manterVisivel(janela, monitor);
    }

    private void preencherMonitor(Stage janela) {
        // limitar() reduz ao maior fator que cabe no monitor
        aplicar(janela, Double.MAX_VALUE);
        centralizar(janela);
    }

    private static void centralizar(Stage janela) {
        Rectangle2D monitor = localizarMonitor(janela);
        janela.setX(monitor.getMinX() + (monitor.getWidth() - janela.getWidth()) / 2);
        janela.setY(monitor.getMinY() + (monitor.getHeight() - janela.getHeight()) / 2);
    }

    private double limitar(double desejada, Rectangle2D monitor) {
        double maximaNoMonitor = Math.min(monitor.getWidth() / larguraOriginal(),
                                          monitor.getHeight() / alturaOriginal());
        // The inner max keeps the upper bound at least 0.6 on monitors smaller than the design,
        // since Math.clamp throws when the minimum exceeds the maximum.
        return Math.clamp(desejada, EscalaJanela.MINIMA, Math.max(EscalaJanela.MINIMA, maximaNoMonitor));
    }

    private static Rectangle2D localizarMonitor(Stage janela) {
        // The monitor is chosen by the window's top-left point, and the primary screen is used
        // when that point lies on no screen.
        return Screen.getScreens().stream()
                .map(Screen::getVisualBounds)
                .filter(monitor -> monitor.contains(janela.getX(), janela.getY()))
                .findFirst()
                .orElseGet(() -> Screen.getPrimary().getVisualBounds());
    }

    private static void manterVisivel(Stage janela, Rectangle2D monitor) {
        // Only the right and bottom edges are pulled back; Math.max keeps the left or top edge on
        // the monitor when the window is larger than the monitor.
        if (janela.getX() + janela.getWidth() > monitor.getMaxX()) {
            janela.setX(Math.max(monitor.getMinX(), monitor.getMaxX() - janela.getWidth()));
        }
        if (janela.getY() + janela.getHeight() > monitor.getMaxY()) {
            janela.setY(Math.max(monitor.getMinY(), monitor.getMaxY() - janela.getHeight()));
        }
    }

    private void tratarAtalho(KeyEvent evento) {
        if (!evento.isShortcutDown()) {
            return;
        }
        switch (evento.getCode()) {
            case PLUS, EQUALS, ADD ->
                redimensionarPorAtalho(evento, escala.getX() + EscalaJanela.PASSO);
            case MINUS, SUBTRACT ->
                redimensionarPorAtalho(evento, escala.getX() - EscalaJanela.PASSO);
            case DIGIT0, NUMPAD0 ->
                redimensionarPorAtalho(evento, EscalaJanela.ORIGINAL);
            default -> {
            }
        }
    }

    private void redimensionarPorAtalho(KeyEvent evento, double desejada) {
        redimensionar(desejada);
        evento.consume();
    }
}
