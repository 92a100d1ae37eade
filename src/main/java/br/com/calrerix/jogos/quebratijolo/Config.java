/*
 * Medidas e regras do quebra-tijolo, postas por initialize antes de abrir o jogo.
 */
package br.com.calrerix.jogos.quebratijolo;

public final class Config {

    public static double LARGURA;
    public static double ALTURA;
    public static int COLUNAS;
    public static int LINHAS;
    public static double LARGURA_TIJOLO;
    public static double ALTURA_TIJOLO;
    public static double LARGURA_RAQUETE;
    public static double RAIO_BOLA;
    /**
     * Pixels que a bola anda a cada quadro.
     */
    public static double VELOCIDADE;
    public static int VIDAS;
    public static int PONTOS_TIJOLO;

    private Config() {
    }

    public static void initialize() {
        LARGURA = 800;
        ALTURA = 600;
        COLUNAS = 10;
        LINHAS = 5;
        LARGURA_TIJOLO = LARGURA / COLUNAS;
        ALTURA_TIJOLO = 24;
        LARGURA_RAQUETE = 110;
        RAIO_BOLA = 8;
        VELOCIDADE = 5;
        VIDAS = 3;
        PONTOS_TIJOLO = 10;
    }
}
