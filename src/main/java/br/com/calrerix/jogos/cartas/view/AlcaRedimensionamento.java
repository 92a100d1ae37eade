/*
 * Draws a small corner grip that rescales a QuadroEscalavel by dragging. Pressing records the
 * screen point and the current scale, each drag turns the pointer's offset into a new scale, and a
 * double click sets the scale back to 1.0. Hovering raises the grip from 0.55 opacity to full.
 */
package br.com.calrerix.jogos.cartas.view;

import java.util.ResourceBundle;

import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.scene.shape.StrokeLineCap;

public class AlcaRedimensionamento extends StackPane {

    private static final double LADO = 14.0;
    private static final double OPACIDADE_REPOUSO = 0.55;

    private final QuadroEscalavel quadro;

    private Point2D origem = Point2D.ZERO;
    private double escalaInicial;

    public AlcaRedimensionamento(QuadroEscalavel quadro) {
        this.quadro = quadro;
        getChildren().add(desenharTracos());
        setPrefSize(LADO, LADO);
        setCursor(Cursor.SE_RESIZE);
        setOpacity(OPACIDADE_REPOUSO);
        // A missing bundle or key throws MissingResourceException when the grip is constructed.
        Tooltip.install(this, new Tooltip(ResourceBundle.getBundle("bundle.jogo").getString("message.janela.redimensionar")));
        setOnMouseEntered(evento -> setOpacity(1));
        setOnMouseExited(evento -> setOpacity(OPACIDADE_REPOUSO));
        setOnMousePressed(this::iniciarArraste);
        setOnMouseDragged(this::arrastar);
        setOnMouseClicked(this::restaurarComDoisCliques);
    }

    private static SVGPath desenharTracos() {
        SVGPath tracos = new SVGPath();
        tracos.setContent("M9 1 L1 9 M9 5 L5 9");
        tracos.setStroke(Color.WHITE);
        tracos.setStrokeWidth(1.6);
        tracos.setStrokeLineCap(StrokeLineCap.ROUND);
        return tracos;
    }

    private void iniciarArraste(MouseEvent evento) {
        // Screen coordinates stay fixed while the grip moves with the resized frame, so the offset
        // does not feed back on itself.
        origem = new Point2D(evento.getScreenX(), evento.getScreenY());
        escalaInicial = quadro.consultarEscala();
    }

    private void arrastar(MouseEvent evento) {
        // Offsets are measured in units of the original size and then averaged. With an original
        // of 800×600 and a start scale of 1.0, dragging 80 right and 30 down gives (0.1 + 0.05) /
        // 2 = 0.075, so the new scale is 1.075; nothing here bounds the result.
        double avancoHorizontal = (evento.getScreenX() - origem.getX()) / quadro.larguraOriginal();
        double avancoVertical = (evento.getScreenY() - origem.getY()) / quadro.alturaOriginal();
        quadro.redimensionar(escalaInicial + (avancoHorizontal + avancoVertical) / 2);
    }

    private void restaurarComDoisCliques(MouseEvent evento) {
        // A single click does nothing here; its press has still recorded an origin for dragging.
        if (evento.getClickCount() == 2) {
            quadro.redimensionar(EscalaJanela.ORIGINAL);
        }
    }
}
