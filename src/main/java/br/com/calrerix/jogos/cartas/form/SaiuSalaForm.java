/*
 * Aviso de que o jogador saiu da sala do jogo.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class SaiuSalaForm extends Transmissao {

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.SAIU_SALA;
    }
}
