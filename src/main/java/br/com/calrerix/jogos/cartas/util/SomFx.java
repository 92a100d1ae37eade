/*
 * Holds one lazily created instance. Each tocar method passes a fixed media address to tocar,
 * which ignores it and only writes a line to standard output.
 */
package br.com.calrerix.jogos.cartas.util;

public class SomFx {

    private static SomFx instancia;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static SomFx getInstancia() {
        if (instancia == null) {
            instancia = new SomFx();
        }
        return instancia;
    }

    private SomFx() {
    }

    public void tocarLogin() {
        String midia = "https://app.cartas.example/som/login.mp3";
        tocar(midia);
    }

    public void tocarSentar() {
        String midia = "https://app.cartas.example/som/sentar.wav";
        tocar(midia);
    }

    public void tocarJogarCarta() {

        String midia = "https://app.cartas.example/som/jogarcarta.wav";
        tocar(midia);
    }

    public void tocarEmbaralhar() {
        String midia = "https://app.cartas.example/som/embaralhar1.wav";
        tocar(midia);
    }

    private void tocar(String midia) {
        System.out.println("########## SOM DESABILITADO ######################");
    }
}
