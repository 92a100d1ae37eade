/*
 * Compra da cacheta: do monte ou do lixo.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * Draw request in cacheta, naming the pile to draw from; a truco table gets it through
 * VerificarRecebimento but TrucoFachada.receber drops it in its default branch.
 */
public class ComprarCartaForm extends Transmissao {

    /**
     * MONTE is kept when the form is built empty and the text names no other pile.
     */
    private CartaCachetaJogadorType origem = CartaCachetaJogadorType.MONTE;

    public ComprarCartaForm() {
    }

    public ComprarCartaForm(CartaCachetaJogadorType origem) {
        this.origem = origem;
    }

    public CartaCachetaJogadorType getOrigem() {
        return origem;
    }

    public void setOrigem(CartaCachetaJogadorType origem) {
        this.origem = origem;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.COMPRAR_CARTA;
    }
}
