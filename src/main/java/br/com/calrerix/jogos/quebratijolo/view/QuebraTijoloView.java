/*
 * O quebra-tijolo desenhado num Group: raquete (mouse ou setas), bola, parede de tijolos, três
 * vidas e pontos. Estados: 0 tela de início, 1 jogando, 2 vitória, 3 fim de jogo; um clique começa
 * o jogo ou, no fim, volta ao salão de jogos, e ESC volta a qualquer hora.
 */
package br.com.calrerix.jogos.quebratijolo.view;

import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.quebratijolo.Config;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.AnimationTimer;
import javafx.scene.Group;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

/**
 * Runs a brick-breaker on the Group it is given, where an AnimationTimer calls atualizar once per
 * frame to move the ball, bounce it off the walls, the paddle and the bricks, and count points and
 * lives. changeState is the one place that switches modes: INICIO stops the timer and resets
 * points, lives, wall, paddle and ball; JOGANDO starts the timer; VITORIA and FIM stop it and show
 * the result. Config.initialize must have run before construction, because the field initializers
 * and the constructor read its sizes. changeState(INICIO) is what builds the wall, so it has to
 * come before the first click.
 */
public class QuebraTijoloView {

    public static final int INICIO = 0;
    public static final int JOGANDO = 1;
    public static final int VITORIA = 2;
    public static final int FIM = 3;

    private final Group root;
    /**
     * The paddle is 14 px tall; its y is fixed in the constructor and only its x changes, always
     * through moverRaquete.
     */
    private final Rectangle raquete = new Rectangle(Config.LARGURA_RAQUETE, 14, Color.LIGHTGRAY);
    final Circle bola = new Circle(Config.RAIO_BOLA, Color.WHITE);
    /**
     * Pixels the ball moves per frame on each axis; prepararBola and a paddle hit both set a
     * combined speed of Config.VELOCIDADE, for example (3, -4) at speed 5.
     */
    double velocidadeX;
    double velocidadeY;
    private final List<Rectangle> tijolos = new ArrayList<>();
    private final Text placar = new Text();
    private final Text mensagem = new Text();
    private int pontos;
    private int vidas;
    private int estado;
    /**
     * The timer calls handle on every JavaFX pulse, so ball speed is counted per frame, not per
     * second.
     */
    private final AnimationTimer relogio = new AnimationTimer() {
        @Override
        public void handle(long agora) {
            atualizar();
        }
    };

    public QuebraTijoloView(Group root) {
        this.root = root;
        raquete.setY(Config.ALTURA - 40);
        placar.setFill(Color.WHITE);
        placar.setFont(Font.font(16));
        placar.relocate(10, Config.ALTURA - 22);
        mensagem.setFill(Color.WHITE);
        mensagem.setFont(Font.font(26));
        mensagem.setTextAlignment(TextAlignment.CENTER);
        mensagem.setWrappingWidth(Config.LARGURA);
        mensagem.setY(Config.ALTURA / 2);
        // The black background sits at index 0, which is why montarParede inserts bricks at index
        // 1: they draw above it and below the paddle, ball and text.
        root.getChildren().addAll(new Rectangle(Config.LARGURA, Config.ALTURA, Color.BLACK), raquete, bola, placar, mensagem);
        // Subtracting half the paddle width centers the paddle under the cursor; moverRaquete then
        // keeps it on screen.
        root.setOnMouseMoved(evento -> moverRaquete(evento.getX() - Config.LARGURA_RAQUETE / 2));
        root.setOnMouseClicked(evento -> clicar());
        // Keys are taken from the scene, which the Group does not have yet at construction, so the
        // handler is set when the Group joins a scene and set again if it moves to another one.
        root.sceneProperty().addListener((propriedade, antiga, nova) -> {
            if (nova != null) {
                nova.setOnKeyPressed(this::teclar);
            }
        });
    }

    public void changeState(int novoEstado) {
        estado = novoEstado;
        switch (estado) {
            case INICIO -> {
                relogio.stop();
                pontos = 0;
                vidas = Config.VIDAS;
                montarParede();
                // With an 800 px field and a 110 px paddle this puts the paddle at x = 345.
                moverRaquete((Config.LARGURA - Config.LARGURA_RAQUETE) / 2);
                prepararBola();
                mensagem.setText("QUEBRA-TIJOLO\n\nClique para começar\nESC volta ao salão de jogos");
            }
            case JOGANDO -> {
                mensagem.setText("");
                relogio.start();
            }
            case VITORIA, FIM -> {
                relogio.stop();
                mensagem.setText((estado == VITORIA ? "Você venceu!" : "Fim de jogo") + "\nPontos: " + pontos + "\n\nClique para voltar");
            }
            default -> {
            }
        }
        atualizarPlacar();
    }

    public int getEstado() {
        return estado;
    }

    public int getPontos() {
        return pontos;
    }

    public int getVidas() {
        return vidas;
    }

    public List<Rectangle> getTijolos() {
        return tijolos;
    }

    /**
     * Um quadro: a bola anda, volta das paredes e da raquete, quebra o tijolo em que bate e, se cai,
     * custa uma vida.
     */
    public void atualizar() {
        bola.setCenterX(bola.getCenterX() + velocidadeX);
        bola.setCenterY(bola.getCenterY() + velocidadeY);
        // The horizontal direction flips whenever the center comes within one radius of the left
        // or right edge.
        if (bola.getCenterX() < Config.RAIO_BOLA || bola.getCenterX() > Config.LARGURA - Config.RAIO_BOLA) {
            velocidadeX = -velocidadeX;
        }
        if (bola.getCenterY() < Config.RAIO_BOLA) {
            // Math.abs, not negation, so the ball always heads down after touching the top, even
            // if it is still above the line on the next frame.
            velocidadeY = Math.abs(velocidadeY);
        }
        // The hit counts only while the ball falls, so a ball already sent upward is not turned
        // back while it still overlaps the paddle.
        if (velocidadeY > 0 && bola.getBoundsInParent().intersects(raquete.getBoundsInParent())) {
            // o ponto da raquete onde a bola bate dá o ângulo da volta
            double desvio = (bola.getCenterX() - raquete.getX() - Config.LARGURA_RAQUETE / 2) / (Config.LARGURA_RAQUETE / 2);
            // Example with a 110 px paddle and speed 5: hitting 27.5 px right of center gives
            // desvio 0.5, vx 2.5 and vy -sqrt(25 - 6.25) ≈ -4.33. The ±0.9 clamp keeps vy at least
            // about -2.18 in size, so the return never goes flat.
            velocidadeX = Config.VELOCIDADE * Math.clamp(desvio, -0.9, 0.9);
            velocidadeY = -Math.sqrt(Config.VELOCIDADE * Config.VELOCIDADE - velocidadeX * velocidadeX);
        }
        // At most one brick breaks per frame, the first one in list order that overlaps, and the
        // ball always reverses vertically, whichever side it struck.
        tijolos.stream().filter(tijolo -> bola.getBoundsInParent().intersects(tijolo.getBoundsInParent())).findFirst().ifPresent(tijolo -> {
            tijolos.remove(tijolo);
            root.getChildren().remove(tijolo);
            velocidadeY = -velocidadeY;
            pontos += Config.PONTOS_TIJOLO;
        });
        // The last brick wins before a fall is checked, so clearing the wall and dropping the ball
        // in the same frame counts as a victory.
        if (tijolos.isEmpty()) {
            changeState(VITORIA);
        } else if (bola.getCenterY() > Config.ALTURA + Config.RAIO_BOLA) {
            vidas--;
            if (vidas == 0) {
                changeState(FIM);
            } else {
                // Score and the remaining wall are kept; only the ball is launched again from the
                // paddle.
                prepararBola();
            }
        }
        atualizarPlacar();
    }

    private void montarParede() {
        // Old bricks leave the scene before the list is cleared, so restarting does not leave
        // bricks from an earlier round behind.
        root.getChildren().removeAll(tijolos);
        tijolos.clear();
        for (int linha = 0; linha < Config.LINHAS; linha++) {
            for (int coluna = 0; coluna < Config.COLUNAS; coluna++) {
                // Each brick keeps a 1 px gap on every side; with an 80 px column, column 2 of row
                // 1 is at (161, 85) and measures 78 by 22.
                Rectangle tijolo = new Rectangle(coluna * Config.LARGURA_TIJOLO + 1, 60 + linha * Config.ALTURA_TIJOLO + 1,
                        Config.LARGURA_TIJOLO - 2, Config.ALTURA_TIJOLO - 2);
                // Each row gets its own hue spread over the circle, 0, 72, 144, 216 and 288
                // degrees for five rows.
                tijolo.setFill(Color.hsb(linha * 360.0 / Config.LINHAS, 0.7, 0.9));
                tijolos.add(tijolo);
            }
        }
        root.getChildren().addAll(1, tijolos);
    }

    /**
     * A bola sai de cima da raquete, subindo.
     */
    private void prepararBola() {
        bola.setCenterX(raquete.getX() + Config.LARGURA_RAQUETE / 2);
        // The ball starts 1 px above the paddle so the first frame does not touch it.
        bola.setCenterY(raquete.getY() - Config.RAIO_BOLA - 1);
        velocidadeX = Config.VELOCIDADE * 0.6;
        velocidadeY = -Config.VELOCIDADE * 0.8;
    }

    private void moverRaquete(double x) {
        // The range 0 to LARGURA - LARGURA_RAQUETE, 0 to 690 here, keeps the whole paddle inside
        // the field.
        raquete.setX(Math.clamp(x, 0, Config.LARGURA - Config.LARGURA_RAQUETE));
    }

    private void atualizarPlacar() {
        placar.setText("Pontos: " + pontos + "    Vidas: " + vidas);
    }

    private void clicar() {
        if (estado == INICIO) {
            changeState(JOGANDO);
        } else if (estado != JOGANDO) {
            sair();
        }
    }

    private void teclar(KeyEvent evento) {
        if (evento.getCode() == KeyCode.ESCAPE) {
            sair();
        } else if (evento.getCode() == KeyCode.LEFT || evento.getCode() == KeyCode.RIGHT) {
            // Each arrow press moves the paddle 30 px, clamped like a mouse move.
            moverRaquete(raquete.getX() + (evento.getCode() == KeyCode.LEFT ? -30 : 30));
        }
    }

    private void sair() {
        // The timer stops first so no further frame runs after the screen is left.
        relogio.stop();
        Aplicacao.getInstancia().gotoJogo();
    }
}
